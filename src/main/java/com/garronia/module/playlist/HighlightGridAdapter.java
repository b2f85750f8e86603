/*
 * Shows Playlist03Activity's playlists in a StaggeredGridView. Position 0 is a highlight cell with
 * span 2, height item_highlight_height and the large thumbnail. Every later position has span 1,
 * height item_2column_height and the medium thumbnail. It reads activity.items directly, so the
 * activity must call notifyDataSetChanged after changing that list. getView reuses recycled views
 * through HighlightViewHolder tags and resets size, padding, image and click listener on each
 * bind.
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

final class HighlightGridAdapter extends BaseAdapter {

    final Playlist03Activity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private Typeface typeface;

    public HighlightGridAdapter(Playlist03Activity activity, Context context) {
        this.activity = activity;
        this.imageLoader = MyApplication.getInstance().getImageLoader();
        this.inflater = LayoutInflater.from(context);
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
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the recycler from passing position 0's view to other positions;
        // getView still resets the size on each bind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 and every other position is type 1, matching the layout choice in
        // getView.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        StaggeredGridView.LayoutParams params;
        HighlightViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.element_item, viewGroup, false);
            holder = new HighlightViewHolder(this);
            holder.image = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.label = (TextView) view.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);
            view.setTag(holder);
        } else {
            holder = (HighlightViewHolder) view.getTag();
        }

        // Size and span are set on every bind, not only at inflation. For example, position 0 gets
        // span 2, while positions 1, 2, 3 and onward all fall to the default case and get span 1.
        switch (i){
            case 0:
                view.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_highlight_height);
                params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                params.span = 2;
                break;
            case 1:
            case 2:
            default:
                view.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_2column_height);
                params = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                params.span = 1;
                break;
        }

        view.setLayoutParams(params);

        // Position 0 and odd positions get left padding 1, and even positions from 2 on get left
        // padding 0. For example, i=1 gives (1,1,1,0) and i=2 gives (0,1,1,0).
        if(i == 0) {
            view.setPadding(1, 1, 1, 0);
        }else{
            if(i%2 == 1){
                view.setPadding(1, 1, 1, 0);
            }else if(i%2 == 0){
                view.setPadding(0, 1, 1, 0);
            }
        }

        Playlist item = getPlaylist(i);
        holder.label.setText(item.title);
        // The highlight cell loads largeUrl, and all other cells load the smaller mediumUrl.
        if(item.thumbnails != null){
            if(i == 0){
                holder.image.setImageUrl(item.thumbnails.largeUrl, imageLoader);
            }else {
                holder.image.setImageUrl(item.thumbnails.mediumUrl, imageLoader);
            }
        }else{
            // With no thumbnails, a null URL cancels any earlier request on a recycled view, and
            // the placeholder is set directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        // Bound per call so the listener holds this view's current position.
        view.setOnClickListener(new HighlightItemClickListener(this, i));

        return view;
    }
}
