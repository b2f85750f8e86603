/*
 * Feeds NewsFeed03Activity's items list into a three-column StaggeredGridView. Position 0 is a
 * full-width highlight with its own height and image URL. Every later item takes one column, with
 * padding chosen by its column. Cells are recycled through a NewsFeed03ViewHolder kept in the view
 * tag, and each bind attaches a new click listener for that position. The adapter keeps no list of
 * its own, so whoever changes items must call notifyDataSetChanged, as NewsFeed03LoadListener
 * does.
 */
package com.garronia.module.news_feed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.News;

final class NewsFeed03Adapter extends BaseAdapter {
    final NewsFeed03Activity activity;

    private LayoutInflater inflater;
    private Typeface boldTypeface;
    /**
     * The image loader is taken from MyApplication once, when the adapter is built, and every cell
     * uses it.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public NewsFeed03Adapter(NewsFeed03Activity activityInstance, Context context) {
        this.activity = activityInstance;
        this.inflater = LayoutInflater.from(context);
        // The bold font is read from assets once here instead of on every getView.
        this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public News getNews(int position) {
        // Reads straight from the activity's items, so positions match getCount as long as the
        // list is not changed without notifying.
        return  activity.items.get(position);
    }

    public void reset() {

    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The highlight and the normal cells get separate view types, so a recycled view comes
        // back only for a row of its own kind. getViewTypeCount must stay 2 to match.
        if(position == 0) {
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final NewsFeed03ViewHolder holder;

        // A new cell is inflated and its views are looked up only once. The holder stored in the
        // tag saves those lookups on reuse.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.element_item, parent, false);

            holder = new NewsFeed03ViewHolder(this);
            holder.image = (NetworkImageView)convertView.findViewById(R.id.imgItem);
            holder.label = (TextView)convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
            // The progress bar is hidden when the cell is created, and this adapter never shows
            // it.
            holder.progressBar.setVisibility(View.GONE);

            holder.label.setTypeface(boldTypeface);

            convertView.setTag(holder);

        } else {
            holder = (NewsFeed03ViewHolder) convertView.getTag();
        }

        // The first item spans all three columns as a highlight
        switch (position) {
            case 0:
                // Height and span are set on every bind, so a recycled view always takes the size
                // of its current position rather than the previous one.
                convertView.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_highlight_height);
                android.support.v4.widget.StaggeredGridView.LayoutParams lp1 =
                        new android.support.v4.widget.StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                // A span of 3 fills the whole row of the three-column grid.
                lp1.span = 3;
                convertView.setLayoutParams(lp1);
                break;
            default:
                convertView.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_3column_height);
                android.support.v4.widget.StaggeredGridView.LayoutParams lp2 =
                        new android.support.v4.widget.StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                lp2.span = 1;
                convertView.setLayoutParams(lp2);
                break;
        }

        if(position == 0) {
            convertView.setPadding(1, 1, 1, 0);
        }else{
            // Row 0 is the highlight, so position % 3 gives the column. Position 1 gets left but
            // no right padding, position 2 gets both, and position 3 gets right but no left
            // padding. Position 4 starts the next row again as 1 did.
            if (position % 3 == 1) {
                convertView.setPadding(1, 1, 0, 0);
            } else if (position % 3 == 2) {
                convertView.setPadding(1, 1, 1, 0);
            } else if (position % 3 == 0) {
                convertView.setPadding(0, 1, 1, 0);
            }
        }

        News news = getNews(position);
        // A fitImage of 1 shows the whole image inside the cell. Any other value crops it to fill
        // the cell.
        if(news.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.label.setText(news.name);

        if(news.image != null) {
            // Only the highlight at position 0 uses highlightUrl. Every other cell loads thumbUrl.
            if(position == 0){
                holder.image.setImageUrl(news.image.highlightUrl, imageLoader);
            }else{
                holder.image.setImageUrl(news.image.thumbUrl, imageLoader);
            }
        }else {
            // With no image, the default drawable is set and the URL is cleared, so a recycled
            // cell drops any request for the previous item's image. The drawable is then shown at
            // once.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // A new listener is made on each bind so that it carries this position. A recycled view's
        // old listener would open the item it showed before.
        convertView.setOnClickListener(new NewsFeed03ItemClickListener(this, position));

        return convertView;
    }
}
