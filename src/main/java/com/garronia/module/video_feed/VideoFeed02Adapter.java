/*
 * Binds the activity's video list to grid cells by reading activity.videos on every call, so its
 * count and items follow whatever the fetch callback has appended. getView reuses a recycled cell
 * through its VideoFeedViewHolder tag. It then sets height, column span and padding from the
 * position before binding the title and thumbnail. Position 0 is drawn as a highlight across three
 * columns with the large thumbnail; later positions take one column with the medium thumbnail.
 * Each bind attaches a new click listener carrying that cell's position.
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

final class VideoFeed02Adapter extends BaseAdapter {
    final VideoFeed02Activity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface typeface;

    public VideoFeed02Adapter(VideoFeed02Activity activity, Context context) {
        super();

        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // The font is loaded from the assets once per adapter and applied to the title of every
        // newly inflated cell.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void release() {

    }

    public VideoFeed getVideo(int position) {
        return activity.videos.get(position);
    }

    @Override
    public int getCount() {
        return activity.videos.size();
    }

    @Override
    public Object getItem(int location) {
        return this.getVideo(location);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports its own view type, so the list keeps the highlight cell apart from
        // the one-column cells when recycling.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoFeedViewHolder viewHolder;

        // Only a freshly inflated cell looks up its child views; a recycled cell gets them back
        // from the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item, parent, false);
            viewHolder = new VideoFeedViewHolder(this);
            viewHolder.thumbnail = (com.android.volley.toolbox.NetworkImageView) convertView.findViewById(R.id.imgItem);
            viewHolder.title = (TextView) convertView.findViewById(R.id.lblItem);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            viewHolder.progressBar.setVisibility(View.GONE);

            viewHolder.title.setTypeface(typeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoFeedViewHolder) convertView.getTag();
        }

        StaggeredGridView.LayoutParams lp;
        switch (position) {
            case 0:
                //noinspection ResourceType
                convertView.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_highlight_height);
                // The height goes into the current params first, then those params are copied into
                // StaggeredGridView.LayoutParams, whose span sets how many columns the cell
                // covers.
                lp = new StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                lp.span = 3;
                break;
            default:
                //noinspection ResourceType
                convertView.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.item_3column_height);
                lp = new StaggeredGridView.LayoutParams(convertView.getLayoutParams());
                lp.span = 1;
                break;
        }
        convertView.setLayoutParams(lp);

        // Padding is (left, top, right, bottom) in pixels and repeats every three positions:
        // position 1 gets left only, 2 gets both sides and 3 gets right only. So position 4 pads
        // like 1, 5 like 2, and 6 like 3.
        if (position == 0) {
            convertView.setPadding(1, 1, 1, 0);
        } else {
            if (position % 3 == 1) {
                convertView.setPadding(1, 1, 0, 0);
            } else if (position % 3 == 2) {
                convertView.setPadding(1, 1, 1, 0);
            } else if (position % 3 == 0) {
                convertView.setPadding(0, 1, 1, 0);
            }
        }

        VideoFeed video = this.getVideo(position);
        viewHolder.title.setText(video.title);

        // With no thumbnail, the URL is set to null so a recycled cell drops the image it showed
        // for an earlier video, and the placeholder is set both as the default and directly.
        if (video.thumbnail != null) {
            if (position == 0) {
                viewHolder.thumbnail.setImageUrl(video.thumbnail.largeUrl, imageLoader);
            } else {
                viewHolder.thumbnail.setImageUrl(video.thumbnail.mediumUrl, imageLoader);
            }
        } else {
            viewHolder.thumbnail.setDefaultImageResId(R.drawable.noimage_3column);
            viewHolder.thumbnail.setImageUrl(null, imageLoader);
            viewHolder.thumbnail.setImageResource(R.drawable.noimage_3column);
        }

        // The listener is replaced on each bind, so a recycled cell opens the video at its current
        // position.
        convertView.setOnClickListener(new VideoFeed02ItemClickListener(this, position));
        return convertView;
    }
}
