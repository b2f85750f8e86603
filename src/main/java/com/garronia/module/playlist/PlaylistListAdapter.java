/*
 * Shows a list of playlists as cell_list_layout rows for Playlist05Activity. It keeps the list
 * reference it was given, so later changes to that list appear after notifyDataSetChanged. getView
 * inflates a row only when it has no view to recycle. A new row gets the app's primary color and
 * the asset font, and its image height is set from its width. On each bind it sets the title and
 * thumbnail and hides the detail text.
 */
package com.garronia.module.playlist;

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

import java.util.List;

class PlaylistListAdapter extends BaseAdapter {

    final Playlist05Activity activity;
    private List<Playlist> playlists;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface typeface;

    public PlaylistListAdapter(Playlist05Activity activity, Context context, List<Playlist> playlists) {
        this.activity = activity;
        this.playlists = playlists;
        this.inflater = LayoutInflater.from(context);
        typeface = Typeface.createFromAsset(activity.getAssets(),"NotoSansThai-Regular.ttf");
    }

    public Playlist getPlaylist(int index){
        return this.playlists.get(index);
    }

    public void clear(){

    }

    @Override
    public int getCount() {
        return this.playlists.size();
    }

    @Override
    public Object getItem(int index) {
        return getPlaylist(index);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.cell_list_layout, viewGroup, false);
            holder = new ListViewHolder(this);
            holder.image = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.title = (TextView) view.findViewById(R.id.lblName);
            // Color and typeface are the same for every row, so they are set only when a row is
            // inflated.
            holder.title.setTextColor(activity.app.primaryColor);
            holder.detail = (TextView) view.findViewById(R.id.lblDetail);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.title.setTypeface(typeface);
            holder.detail.setTypeface(typeface);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // The height is two thirds of the layout's declared image width. For example, a width
            // of 300 gives a height of 200.
            params.height = (int) ((float)params.width / 1.5f);
            holder.image.setLayoutParams(params);
        } else {
            holder = (ListViewHolder) view.getTag();
        }

        // The tag is set on every bind so that a newly inflated row carries its holder the next
        // time it is recycled.
        view.setTag(holder);

        Playlist tile = playlists.get(i);
        holder.title.setText(tile.title);
        // With thumbnails the large image is loaded. Otherwise a null URL cancels any earlier
        // request and the placeholder is shown.
        if(tile.thumbnails != null) {
            holder.image.setImageUrl(tile.thumbnails.largeUrl, imageLoader);
        } else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        // The detail line is hidden on every bind, so no row shows it.
        holder.detail.setVisibility(View.GONE);

        return view;
    }
}
