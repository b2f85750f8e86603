/*
 * Builds the cells of a two-column staggered grid from the videos list owned by
 * VideoFeed03Activity, with the first video shown as a full-width header. Views are inflated once
 * and cached in a HighlightViewHolder. Size, span and padding are recomputed on every bind because
 * they depend on position. The header loads the large thumbnail, the other cells load the medium
 * one, and each bind attaches a HighlightItemClickListener holding the position.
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

final class HighlightFeedAdapter extends BaseAdapter {
    /**
     * Holds the shared videos list and paging state that the click listeners read through this
     * field.
     */
    final VideoFeed03Activity activity;

    private LayoutInflater inflater;
    private Typeface typeface;

    private ImageLoader imageLoader;

    public HighlightFeedAdapter(VideoFeed03Activity activity, Context context) {
        super();

        this.activity = activity;

        // Volley loader from the application singleton, used for every thumbnail request.
        imageLoader = MyApplication.getInstance().getImageLoader();

        inflater = LayoutInflater.from(context);
        // Font from assets, applied once to each newly inflated title; createFromAsset throws if
        // the asset is absent.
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
    public int getItemViewType(int position) {
        // The header at position 0 gets its own view type, so its view is only recycled into
        // position 0; position 3, for example, gets type 1.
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
        // Matches the two types, 0 and 1, that getItemViewType returns.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HighlightViewHolder holder = null;
        // Only the holder and typeface are set at inflation; sizing follows below because it
        // varies by position.
        if (convertView == null) {
            view = inflater.inflate(R.layout.element_item, parent, false);

            holder = new HighlightViewHolder(this);
            holder.image = (NetworkImageView)view.findViewById(R.id.imgItem);

            holder.title = (TextView) view.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar)view.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);

            holder.title.setTypeface(typeface);

            view.setTag(holder);
        } else {
            holder = (HighlightViewHolder) view.getTag();
        }

        // Height and span are reapplied on each bind: position 0 spans both columns at highlight
        // height, and any other position spans one column at two-column height.
        StaggeredGridView.LayoutParams params = null;
        // follow cell type
        switch(position){
            case 0:
                view.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_highlight_height);

                params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                params.span = 2;
                break;
            default:
                view.getLayoutParams().height = (int)activity.getResources().getDimension(R.dimen.item_2column_height);

                params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                params.span = 1;
                break;
        }
        // The padding that follows treats odd positions as the first column and even positions
        // after 0 as the second, since the header fills row one; positions 1 and 2 share row two,
        // and 2 gets no left padding.
        view.setLayoutParams(params);

        // set padding base on column
        if (position == 0) {
            // 1st column first row
            view.setPadding(1, 1, 1, 0);
        }
        else if(position%2 == 1) {
            // 1st column
            view.setPadding(1, 1, 1, 0);
        }
        else if(position%2 == 0) {
            // 2nd column
            view.setPadding(0, 1, 1, 0);
        }

        // Title and image are rebound from the current position each time, so recycled cells show
        // the right row.
        VideoFeed thisVideo = getFeed(position);

        // update cell content
        holder.title.setText(thisVideo.title);

        // The header uses the large thumbnail and other cells the medium one; thumbnail must be
        // non-null here, since both branches dereference it.
        switch(position) {
            case 0:
                // get large image for header
                holder.image.setImageUrl(thisVideo.thumbnail.large, imageLoader);
                break;

            default:
                // get medium image for others
                holder.image.setImageUrl(thisVideo.thumbnail.medium, imageLoader);
                break;
        }

        // navigate to detail one by one (per screen)
        view.setOnClickListener(new HighlightItemClickListener(this, position));

        return view;
    }
}
