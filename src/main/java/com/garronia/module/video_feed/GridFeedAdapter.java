/*
 * Supplies the cells of a staggered grid by reading the videos list owned by VideoFeed04Activity
 * directly, so its count follows whatever GridLoadCallback has appended. A cell is inflated once
 * with highlight height and a one-column span, and its views are cached in a GridViewHolder stored
 * as the view's tag. On every bind the cell gets the video's title and thumbnail, plus a fresh
 * GridItemClickListener that carries the cell's current position.
 */
package com.garronia.module.video_feed;

import android.support.v4.widget.StaggeredGridView;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.VideoFeed;

final class GridFeedAdapter extends BaseAdapter {
    /**
     * Holds the shared videos list that this adapter reads; click listeners reach the activity and
     * its paging state through this field.
     */
    final VideoFeed04Activity activity;

    private LayoutInflater inflater;
    private Typeface typeface;

    private ImageLoader imageLoader;

    public GridFeedAdapter(VideoFeed04Activity activity, Context context) {
        super();

        this.activity = activity;

        // Volley loader from the application singleton, passed to every NetworkImageView request
        // this adapter makes.
        imageLoader = MyApplication.getInstance().getImageLoader();

        inflater = LayoutInflater.from(context);
        // Loaded once per adapter and applied only to newly inflated titles; createFromAsset
        // throws if the font asset is absent.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public VideoFeed getFeed(int position) {
        // Indexes straight into the activity's list, so position must be below getCount(); an
        // index outside that range throws.
        return activity.videos.get(position);
    }

    public void reset() {
    }

    @Override
    public int getCount() {
        return activity.videos.size();
    }

    @Override
    public Object getItem(int position) {
        return getFeed(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every other position gets type 1, so a view built for the
        // first cell is only recycled into position 0; position 5, for example, yields type 1.
        int type = 0;  // first item only
        if(position == 0) {
            type = 0;
        }
        else {
            type = 1;
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here 0 and 1.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GridViewHolder holder = null;
        // Height, span, typeface and holder are set only when a cell is first inflated; reused
        // cells keep them.
        if (convertView == null) {
            view = inflater.inflate(R.layout.element_item, parent, false);

            view.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_highlight_height);
            // Copies the inflated size into grid params so the cell can be given a one-column
            // span.
            StaggeredGridView.LayoutParams params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
            params.span = 1;

            holder = new GridViewHolder(this);
            holder.image = (NetworkImageView)view.findViewById(R.id.imgItem);

            holder.title = (TextView) view.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar)view.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);

            holder.title.setTypeface(typeface);

            view.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }

        // same padding for every cell
        view.setPadding(1, 1, 1, 0);

        // Binding uses the current position, so a recycled view shows the new row's title and
        // image.
        VideoFeed thisVideo = getFeed(position);

        // update cell content
        holder.title.setText(thisVideo.title);

        // With no thumbnail the placeholder is shown; the null URL makes NetworkImageView drop any
        // request left from the cell's earlier use, so that request cannot overwrite the
        // placeholder.
        if(thisVideo.thumbnail!=null) {
            // get large image
            holder.image.setImageUrl(thisVideo.thumbnail.large, imageLoader);
        }
        else {
            // use no image
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // navigate to detail one by one (per screen)
        view.setOnClickListener(new GridItemClickListener(this, position));

        return view;
    }
}
