/*
 * Supplies uniform one-column cells from NewsFeed05Activity's items to a StaggeredGridView. Each
 * cell shows the title in a bundled typeface and the item's large image. Cells are recycled
 * through a ListViewHolder kept in the view tag, and each bind attaches a ListItemClickListener
 * for its position. Count and items read activity.items directly, so the activity must notify the
 * adapter after changing that list.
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

final class NewsFeed05Adapter extends BaseAdapter {
    private com.android.volley.toolbox.ImageLoader imageLoader = MyApplication.getInstance()
            .getImageLoader();

    private LayoutInflater inflater;
    final NewsFeed05Activity activity;
    private Typeface typeface;

    public News getNews(int position) {
        return activity.items.get(position);
    }

    public void reset() {

    }

    public NewsFeed05Adapter(NewsFeed05Activity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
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
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item, parent, false);
            // Worked example: on a 1080 px wide screen, h = 1080 / 1.5 = 720 px. Size and span are
            // set only at inflation because every cell has the same shape.
            final float x = ScreenUtils.getScreenWidth(activity) / 1;
            final float factor = 1.5f;
            final int h = (int) (x / factor);

            convertView.getLayoutParams().height = h;

            android.support.v4.widget.StaggeredGridView.LayoutParams lp = new android.support.v4.widget.StaggeredGridView.LayoutParams(convertView.getLayoutParams());

            lp.span = 1;

            convertView.setLayoutParams(lp);

            holder = new ListViewHolder(this);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.title = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);
            holder.title.setTypeface(typeface);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        // Padding is applied on every bind, recycled or not.
        convertView.setPadding(1, 1, 1, 0);

        News news = getNews(position);
        holder.title.setText(news.name);

        if (news.fitImage == 1){
            holder.image
                    .setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image
                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Without an image, the default is set, the URL is cleared with null, and the placeholder
        // is drawn directly, so a reused cell does not show the last item's picture.
        if (news.image == null) {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        } else {
            // Resets the default that an earlier placeholder bind may have left on this recycled
            // view, before loading this item's URL.
            holder.image.setDefaultImageResId(0);
            holder.image.setImageUrl(news.image.largeUrl, imageLoader);
        }

        // A new listener on each bind captures the current position.
        convertView.setOnClickListener(new ListItemClickListener(this, position));

        return convertView;
    }
}
