/*
 * Binds the host activity's items list to a three-column staggered grid, with the first playlist
 * shown full width and taller. Each row view is inflated once, and its child views are cached in a
 * Playlist02ViewHolder stored on the view tag; recycled views reuse them. For each position it
 * sets the height, column span, edge padding and title. It also sets the thumbnail URL through the
 * shared Volley ImageLoader and a click listener that opens that playlist.
 */
package com.garronia.module.playlist;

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
import com.garronia.model.Playlist;

final class Playlist02Adapter extends BaseAdapter {
    final Playlist02Activity activity;
    /**
     * A single loader taken from the application instance and shared by every row.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    private LayoutInflater inflater;
    private Typeface typeface;

    public Playlist02Adapter(Playlist02Activity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);

        // Loaded once per adapter and set on each newly inflated title view.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    @Override
    public int getCount() {
        // Reads the activity's list live, so whoever appends to it must call notifyDataSetChanged.
        return activity.items.size();
    }

    public Playlist getPlaylist(int position) {
        return activity.items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPlaylist(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 has a different height and span, so it gets its own view type and is not
        // recycled into ordinary cells.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void release() {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Playlist02ViewHolder holder;
        if (convertView == null) {
            int layout = R.layout.element_item_large;
            convertView = inflater.inflate(layout, parent, false);
            holder = new Playlist02ViewHolder(this);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.titleView = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            // Hidden once, when the view is created; nothing here shows it again.
            holder.progressBar.setVisibility(View.GONE);
            holder.titleView.setTypeface(typeface);

            convertView.setTag(holder);
        } else {
            holder = (Playlist02ViewHolder) convertView.getTag();
        }

        // apply staggered grid view
        StaggeredGridView.LayoutParams params;
        switch (position) {
            case 0:
                // Inflating with the parent has already given the view layout params, so its
                // height can be set before they are copied into grid params.
                convertView.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_highlight_height);
                params = new StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                // A span of 3 fills every column of the three-column grid.
                params.span = 3;
                break;
            default:
                convertView.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_3column_height);
                params = new StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                params.span = 1;
                break;
        }
        convertView.setLayoutParams(params);

        // For example, positions 1, 4 and 7 drop their right padding, 2 and 5 keep both sides, and
        // 3 and 6 drop their left padding, so neighbouring cells share one pixel between them.
        if (position == 0) {
            convertView.setPadding(1, 1, 1, 0);
        } else if (position % 3 == 1) {
            convertView.setPadding(1, 1, 0, 0);
        } else if (position % 3 == 2) {
            convertView.setPadding(1, 1, 1, 0);
        } else if (position % 3 == 0) {
            convertView.setPadding(0, 1, 1, 0);
        }

        Playlist playlist = getPlaylist(position);

        holder.titleView.setText(playlist.title);

        if(playlist.thumbnails != null) {
            // The full-width first item uses the large thumbnail; all other cells use the small
            // one.
            if(position == 0) {
                holder.imageView.setImageUrl(playlist.thumbnails.largeUrl, imageLoader);
            }
            else{
                holder.imageView.setImageUrl(playlist.thumbnails.smallUrl, imageLoader);
            }
        }
        else {
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            // Clearing the URL stops a recycled view from keeping an image that was requested for
            // an earlier row.
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }

        // Each bind creates a new listener that captures this position, so a recycled view opens
        // the playlist it now shows.
        convertView.setOnClickListener(new Playlist02ItemClickListener(this,position));

        return convertView;
    }
}
