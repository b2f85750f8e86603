/*
 * Shows Playlist04Activity's playlists in a StaggeredGridView as cells of span 1 and height
 * item_highlight_height. It reads the activity's items list directly instead of keeping a copy, so
 * the activity must call notifyDataSetChanged after changing that list, as Playlist04LoadCallback
 * does. getView inflates element_item only when it gets no view to recycle. It caches the child
 * views in a FullWidthViewHolder stored as the view's tag. On each bind it sets the title and
 * thumbnail and attaches a FullWidthItemClickListener for that position.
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

final class FullWidthGridAdapter extends BaseAdapter {

    final Playlist04Activity activity;
    private LayoutInflater inflater;
    /**
     * Taken from the application singleton, so this adapter uses the same loader as the other
     * adapters that call getImageLoader.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface typeface;

    public FullWidthGridAdapter(Playlist04Activity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        // Loaded once per adapter and applied to each newly inflated label; recycled views already
        // have it.
        typeface = Typeface.createFromAsset(activity.getAssets(),"NotoSansThai-Regular.ttf");
    }

    public Playlist getPlaylist(int index){
        return this.activity.items.get(index);
    }

    public void clear(){

    }

    @Override
    public int getCount() {
        return this.activity.items.size();
    }

    @Override
    public Object getItem(int index) {
        return getPlaylist(index);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        FullWidthViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.element_item, viewGroup, false);

            // The height is written into the inflated params before they are copied, so the
            // StaggeredGridView params carry item_highlight_height along with span 1.
            view.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_highlight_height);
            StaggeredGridView.LayoutParams params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
            params.span = 1;

            holder = new FullWidthViewHolder(this);
            holder.image = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.label = (TextView) view.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);
            view.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (FullWidthViewHolder) view.getTag();
        }

        // Padding is applied on every bind, to new and recycled views alike.
        view.setPadding(1, 1, 1, 0);

        Playlist item = getPlaylist(i);
        holder.label.setText(item.title);
        // A new listener is made on each bind so that a recycled view opens the playlist now at
        // position i, not the one it showed before.
        view.setOnClickListener(new FullWidthItemClickListener(this, i));

        // Setting the default resource to 0 stops a recycled cell from showing the no-image
        // placeholder while the real thumbnail loads. Passing a null URL cancels any pending
        // request for the recycled view, and the placeholder is then set directly.
        if(item.thumbnails != null){
            holder.image.setDefaultImageResId(0);
            holder.image.setImageUrl(item.thumbnails.largeUrl, imageLoader);
        }else{
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return view;
    }
}
