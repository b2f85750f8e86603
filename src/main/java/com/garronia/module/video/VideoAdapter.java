/*
 * Adapts the activity's videos list to list rows, reading the list on every call so a replaced
 * list appears after notifyDataSetChanged. A row is inflated only when no recycled view is
 * offered; it is then styled with the activity's typefaces and app colors, and its views are
 * cached in a ViewHolder stored as the row's tag. Recycled rows only get new text and a new image.
 * Images load through the application's shared Volley ImageLoader.
 */
package com.garronia.module.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garronia.util.HtmlText;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.YoutubeVideo;

class VideoAdapter extends BaseAdapter {
    final Video01Activity activity;
    private ImageLoader imageLoader;

    VideoAdapter(Video01Activity activity) {
        super();
        this.activity = activity;
        this.imageLoader = MyApplication.getInstance().getImageLoader();
    }

    public YoutubeVideo getVideo(int position) {
        return activity.videos.get(position);
    }

    @Override
    public int getCount() {
        return activity.videos.size();
    }

    @Override
    public Object getItem(int location) {
        return getVideo(location);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Relies on the activity's inflater and typefaces, which applyBackgrounds sets before
            // this adapter is attached.
            convertView = activity.inflater.inflate(R.layout.cell_list_layout, parent, false);

            holder = new ViewHolder(this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.lblName);

            holder.detailView = (TextView) convertView
                    .findViewById(R.id.lblDetail);

            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgItem);

            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            // The progress bar is hidden once at inflation and this adapter never shows it.
            holder.progressBar.setVisibility(View.GONE);

            holder.nameView.setTypeface(activity.boldTypeface);
            holder.detailView.setTypeface(activity.regularTypeface);

            holder.nameView.setTextColor(activity.app.primaryColor);
            holder.detailView.setTextColor(activity.app.secondaryColor);

            // keep the image at a 3:2 aspect ratio
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Example: a width of 300 gives a height of 300 / 1.5 = 200.
            float oldlayoutHeight = (int) (params.width / 1.5f);
            params.height = (int) oldlayoutHeight;
            holder.imageView.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        YoutubeVideo video;

        video = activity.videos.get(position);
        holder.nameView.setText(video.title);
        // The HTML description is reduced to plain text for the single row label.
        holder.detailView.setText(HtmlText.toPlainText(video.description));

        // Both branches set the image because a recycled row may still show another video's
        // picture.
        if (video.image != null) {
            holder.imageView.setImageUrl(video.image.url, imageLoader);
        } else {
            // The placeholder is set both as the default and as the current image so it appears at
            // once, and the null URL drops the URL left from the recycled row.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);

        }

        return convertView;
    }
}
