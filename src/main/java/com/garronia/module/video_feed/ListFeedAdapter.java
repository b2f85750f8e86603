/*
 * Fills a vertical list from the videos list owned by VideoFeed06Activity, one row per video. Rows
 * are inflated once with app colours, typeface and a resized thumbnail, and their views are cached
 * in a ListViewHolder. Each bind sets the title (up to three lines) and the medium thumbnail or a
 * placeholder. Taps are handled by ListItemClickListener on the list, not by the rows.
 */
package com.garronia.module.video_feed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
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

final class ListFeedAdapter extends BaseAdapter {
    /**
     * Source of the shared videos list and of the primary and secondary colours applied to new
     * rows.
     */
    final VideoFeed06Activity activity;
    private LayoutInflater inflater;
    private Typeface typeface;

    private ImageLoader imageLoader;

    public ListFeedAdapter(VideoFeed06Activity activity, Context context) {
        super();

        this.activity = activity;

        // Volley loader from the application singleton, passed to each NetworkImageView request.
        imageLoader = MyApplication.getInstance().getImageLoader();

        inflater = LayoutInflater.from(context);
        // Applied to both the title and the subtitle of each new row; createFromAsset throws if
        // the asset is absent.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public VideoFeed getFeed(int position) {
        // Direct index into the activity's list; positions must be below getCount().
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
        ListViewHolder holder = null;
        // Colours, typeface and thumbnail size are set only at inflation, so they stay with the
        // view through reuse.
        if (convertView == null) {
            view = inflater.inflate(R.layout.cell_list_layout, parent, false);

            holder = new ListViewHolder(this);
            holder.image = (NetworkImageView)view.findViewById(R.id.imgItem);

            holder.title = (TextView) view.findViewById(R.id.lblName);
            holder.title.setTextColor(activity.app.primaryColor);
            holder.subtitle = (TextView) view.findViewById(R.id.lblDetail);
            holder.subtitle.setTextColor(activity.app.secondaryColor);
            holder.progress = (ProgressBar)view.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);

            holder.title.setTypeface(typeface);
            holder.subtitle.setTypeface(typeface);

            // resize thumbnail
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // Sets a 3:2 shape: a width of 150 gives a height of 100. This relies on a fixed pixel
            // width in the layout, since match_parent (-1) would give 0.
            params.height = (int)(params.width / 1.5f);
            holder.image.setLayoutParams(params);
        } else {
            holder = (ListViewHolder) view.getTag();
        }

        // Runs on both paths; for a reused row it stores back the holder it has just read.
        view.setTag(holder);

        VideoFeed thisFeed = activity.videos.get(position);

        // update cell content
        holder.title.setText(thisFeed.title);
        // Reapplied on each bind, so a title can wrap to three lines and end in an ellipsis.
        holder.title.setSingleLine(false);
        holder.title.setMaxLines(3);
        holder.title.setEllipsize(TextUtils.TruncateAt.END);

        // The subtitle is hidden on every bind, whatever the row's data.
        holder.subtitle.setVisibility(View.GONE);

        // A null thumbnail falls back to the placeholder; the null URL makes NetworkImageView drop
        // any request left from the row's earlier use.
        if(thisFeed.thumbnail!=null) {
            holder.image.setImageUrl(thisFeed.thumbnail.medium, imageLoader);
        }
        else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return view;
    }

}
