/*
 * Builds the cells of a two-column staggered grid of thumbnails from the videos list owned by
 * VideoFeed05Activity. Each cell is inflated once at two-column height with a one-column span, and
 * its views are cached in a ThumbnailViewHolder. On each bind it sets padding by column, the title
 * and the large thumbnail or a placeholder, and attaches a ThumbnailItemClickListener with the
 * current position.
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

final class ThumbnailFeedAdapter extends BaseAdapter {
    /**
     * Holds the shared videos list and the paging state that the click listeners read through this
     * field.
     */
    final VideoFeed05Activity activity;
    private LayoutInflater inflater;
    private Typeface typeface;

    private ImageLoader imageLoader;

    public ThumbnailFeedAdapter(VideoFeed05Activity activity, Context context) {
        super();

        this.activity = activity;

        // Volley loader from the application singleton, used for every thumbnail request.
        imageLoader = MyApplication.getInstance().getImageLoader();

        inflater = LayoutInflater.from(context);
        // Applied once to each new title; createFromAsset throws if the asset is absent.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public VideoFeed getFeed(int position) {
        // Reads the activity's list directly; a position of getCount() or more throws.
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ThumbnailViewHolder holder = null;
        // Size and span are fixed at inflation because every cell here has the same shape.
        if (convertView == null) {
            view = inflater.inflate(R.layout.element_item, parent, false);

            view.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_2column_height);
            StaggeredGridView.LayoutParams params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
            params.span = 1;
            view.setLayoutParams(params);

            holder = new ThumbnailViewHolder(this);
            holder.image = (NetworkImageView)view.findViewById(R.id.imgItem);

            holder.title = (TextView) view.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar)view.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);

            holder.title.setTypeface(typeface);

            view.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) view.getTag();
        }

        // set padding base on column
        if(position%2 == 0) {
            // 1st column
            view.setPadding(1, 1, 1, 0);
        }
        else {
            // 2nd column
            view.setPadding(0, 1, 1, 0);
        }

        // Padding is chosen just above: even positions count as the first column and odd ones as
        // the second, so positions 0 and 1 share row one and 1 gets no left padding.
        VideoFeed thisVideo = getFeed(position);

        // update cell content
        holder.title.setText(thisVideo.title);

        // A null thumbnail shows the placeholder; the null URL makes NetworkImageView drop any
        // request left from the cell's earlier use.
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
        view.setOnClickListener(new ThumbnailItemClickListener(this, position));

        return view;
    }
}
