/*
 * Supplies cells from NewsFeed04Activity's items to a StaggeredGridView. Position 0 is a tall
 * two-column cell showing the large image, and every later position is a one-column cell showing
 * the medium image. Cells are recycled through a NewsViewHolder kept in the view tag, and each
 * bind attaches a NewsItemClickListener for that position. The adapter keeps no copy of the data:
 * count and items read activity.items directly, so the activity must call notifyDataSetChanged
 * after changing that list.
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

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.News;
import com.garronia.util.ScreenUtils;

final class NewsFeed04Adapter extends BaseAdapter {
    /**
     * The image loader is taken from the application instance when the adapter is constructed.
     */
    private com.android.volley.toolbox.ImageLoader imageLoader = MyApplication.getInstance()
            .getImageLoader();

    private LayoutInflater inflater;

    final NewsFeed04Activity activity;

    private Typeface typeface;

    public News getNews(int position) {
        return activity.items.get(position);
    }

    public void reset() {

    }

    public NewsFeed04Adapter(NewsFeed04Activity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);

        // Loaded from assets once per adapter and applied only to newly inflated titles.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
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
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the two-column top cell from being handed back as a convert view for
        // one-column positions, and the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        NewsViewHolder holder;
        // Only fresh views are inflated and wired; a recycled view brings its holder back from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item, parent, false);
            holder = new NewsViewHolder(this);
            holder.thumbnail = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.title = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.title.setTypeface(typeface);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        // Height and span are set on every bind, not only on inflation, because a recycled view
        // can come from any position of the same type.
        android.support.v4.widget.StaggeredGridView.LayoutParams lp = null;

        // the first item spans two columns, the others take one
        switch (position) {
            default:
                // Worked example: on a 1080 px wide screen, x = 540 and h = 540 / 1.5 = 360 px.
                float x = ScreenUtils.getScreenWidth(activity) / 2.0f;
                float factor = 1.5f;
                int h = (int) (x / factor);
                // The height goes into the inflated view's existing params before they are copied,
                // so the new StaggeredGridView params carry it.
                convertView.getLayoutParams().height = h;
                lp = new android.support.v4.widget.StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                lp.span =  1;
                break;


            case 0: {

                // Worked example: on a 1080 px wide screen, the top cell is 1080 / 1.5 = 720 px
                // tall.
                float x1 = ScreenUtils.getScreenWidth(activity) / 1.5f;

                int h1 = (int) x1;

                convertView.getLayoutParams().height = h1;
                lp = new android.support.v4.widget.StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                lp.span =  2;
                break;
            }
        }

        convertView.setLayoutParams(lp);

        // Positions 0 and odd positions get 1 px of left padding. Even positions after 0 get none.
        if (position == 0) {
            convertView.setPadding(1, 1, 1, 0);
        } else if (position % 2 == 1) {
            convertView.setPadding(1, 1, 1, 0);
        } else if (position % 2 == 0) {
            convertView.setPadding(0, 1, 1, 0);
        }

        News news = getNews(position);

        // A fitImage of 1 shows the whole image scaled inside the cell; any other value crops the
        // image to fill it.
        if (news.fitImage == 1){
            holder.thumbnail
                    .setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.thumbnail
                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.title.setText(news.name);

        // The top cell loads the large URL and other cells the medium URL, matching their sizes.
        if (news.image != null) {
            // thumbnail image
            if (position == 0){
                holder.thumbnail.setImageUrl(news.image.largeUrl, imageLoader);
            } else {
                holder.thumbnail.setImageUrl(news.image.mediumUrl, imageLoader);
            }
        } else {
            // The default is set, the pending URL is cleared with null, and the placeholder is
            // shown directly, so a recycled cell does not keep the previous item's picture.
            holder.thumbnail.setDefaultImageResId(R.drawable.noimage_3column);
            holder.thumbnail.setImageUrl(null, imageLoader);
            holder.thumbnail.setImageResource(R.drawable.noimage_3column);
        }

        // A new listener on each bind captures the position this view currently shows.
        convertView.setOnClickListener(new NewsItemClickListener(this, position));

        return convertView;
    }
}
