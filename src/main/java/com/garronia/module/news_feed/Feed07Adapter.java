/*
 * Fills the three-column staggered grid of NewsFeed07Activity from the activity's own newsList,
 * which it reads rather than copies. A cell is inflated, given a fixed height and wrapped in
 * single-span grid params only when no recycled view is supplied, and its views are kept in a
 * CellHolder tag. Padding, scale type, label, image and click listener are bound again on every
 * getView call.
 */
package com.garronia.module.news_feed;

import android.support.v4.widget.StaggeredGridView;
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

final class Feed07Adapter extends BaseAdapter {
    final NewsFeed07Activity activity;

    private Typeface typeface;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();


    public Feed07Adapter(NewsFeed07Activity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);

        // The font asset is loaded once per adapter and set on each new label.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    @Override
    public int getCount() {
        return activity.newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return getNews(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup){
        CellHolder holder;
        View v = view;

        if(v == null) {
            v = inflater.inflate(R.layout.element_item, viewGroup, false);

            // The height comes from the item_3column_height dimension resource, not from the
            // screen width.
            v.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_3column_height);

            // Rewrapping the params as StaggeredGridView.LayoutParams with span 1 keeps each cell
            // to one of the three columns.
            StaggeredGridView.LayoutParams gridLayoutParams = new StaggeredGridView.LayoutParams(v.getLayoutParams());

            gridLayoutParams.span = 1;

            v.setLayoutParams(gridLayoutParams);

            holder = new CellHolder(this);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.label = (TextView) v.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);

            v.setTag(holder);
        } else {
            holder =  (CellHolder)v.getTag();
        }

        // Because position is never negative, position % 3 is always 0, 1 or 2, so exactly one
        // branch runs. The first position in each group of three gets left and top padding, the
        // second gets left, top and right, and the third gets top and right. Padding is set on
        // every bind because recycled views keep their old values.
        if(position % 3 == 0) {
            v.setPadding(1, 1, 0, 0);
        } else if(position % 3 == 1) {
            v.setPadding(1, 1, 1, 0);
        } else if(position % 3 == 2) {
            v.setPadding(0, 1, 1, 0);
        }

        News news = getNews(position);

        // A fitImage of 1 fits the whole picture, and any other value crops it.
        if(news.fitImage == 1)
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        holder.label.setText(news.name);

        if(news.image != null) {
            holder.image.setImageUrl(news.image.url, imageLoader);
        } else {
            // Clearing the URL drops any request left over from the item this recycled cell held
            // before, and setting the placeholder directly shows it at once.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // Each bind gets a new listener holding the current position, so a reused cell never opens
        // its previous item.
        v.setOnClickListener(new Feed07ItemClickListener(this, position));

        return v;
    }

    public News getNews(int position) {
        return activity.newsList.get(position);
    }

    /**
     * The activity calls this in onDestroy.
     */
    public void release() {
        // Nothing to release.
    }
}
