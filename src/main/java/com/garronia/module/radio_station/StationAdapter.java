/*
 * Supplies grid cells for RadioStation01Activity by reading the activity's stations list directly
 * instead of keeping a copy. New pages appear when that list is appended to and
 * notifyDataSetChanged is called. Each cell is inflated once, given two fonts and an image height,
 * and reused through a ViewHolder kept in its tag. getView then binds the name, subtitle, scale
 * type and image for the position.
 */
package com.garronia.module.radio_station;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.RadioStation;

import com.garronia.util.ScreenUtils;

import java.util.ArrayList;

class StationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    private Typeface titleFont, subtitleFont;

    final RadioStation01Activity activity;

    public StationAdapter(RadioStation01Activity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Resets the activity's shared list to a new empty one, so creating an adapter drops any
        // stations already held.
        this.activity.stations = new ArrayList<RadioStation>();
        // Both fonts are loaded once per adapter from assets and reused for every cell.
        titleFont = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Bold.ttf");
        subtitleFont = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    @Override
    public int getCount() {
        return activity.stations.size();
    }

    public RadioStation getStation(int position) {
        return activity.stations.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getStation(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item_grid_radio_station, parent, false);
            holder = new ViewHolder(this);

            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.title = (TextView) convertView.findViewById(R.id.lblItem);
            holder.subtitle = (TextView) convertView.findViewById(R.id.lblItemSubtitle);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);

            holder.title.setTypeface(titleFont);
            holder.subtitle.setTypeface(subtitleFont);

            // Two columns: half the screen width minus spacing.
            float imageHeight = ((ScreenUtils.getScreenWidth(activity) / 2.0f) - 20);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // Example: on a 720-pixel-wide screen the image is 720 / 2 - 20 = 340 px tall.
            params.height = (int)imageHeight;
            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RadioStation item = getStation(position);
        // fitImage 1 shows the whole picture inside the cell; any other value fills the cell and
        // crops.
        if (item.fitImage == 1)
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(item.name);
        holder.title.setTextColor(Color.BLACK);

        holder.subtitle.setText(item.subtitle);
        holder.subtitle.setTextColor(Color.GRAY);

        if (item.image != null)
            holder.image.setImageUrl(item.image.url, imageLoader);
        else {
            // With no image the URL is cleared and the placeholder set, so a recycled cell neither
            // keeps nor reloads the previous station's picture.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return convertView;
    }

    public void release() {
    }
}
