/*
 * Feeds gallery category rows to Gallery01Activity's list view from the categories list held on
 * the activity, which this adapter's constructor creates. getView builds a large highlight row for
 * position 0 and a regular row for every other position, each with its own layout and view holder.
 * Both kinds are bound the same way: scale type, name, shortened detail, colors and image. Images
 * load through the application's Volley ImageLoader.
 */
package com.garronia.module.gallery;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Display;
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
import com.garronia.model.GalleryCategory;

import java.util.ArrayList;

class GalleryAdapter extends BaseAdapter {

    final Gallery01Activity activity;

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private Typeface titleTypeface;
    private Typeface detailTypeface;

    public GalleryAdapter(Gallery01Activity activity, Context ctx) {
        super();

        this.imageLoader = MyApplication.getInstance().getImageLoader();
        this.activity = activity;

        inflater = LayoutInflater.from(ctx);
        // Replaces the activity's list with a new empty one, so building a second adapter drops
        // any categories already loaded.
        activity.categories = new ArrayList<>();

        // Both fonts are read from assets once here and applied to each row when it is inflated,
        // not on every bind.
        titleTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        detailTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public GalleryCategory getCategory(int position) {
        return (GalleryCategory) activity.categories.get(position);
    }

    public void release() {}

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; ItemClickListener finds rows by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            HighlightViewHolder holder;

            // A recycled view is reused only if its tag holds a HighlightViewHolder; otherwise a
            // highlight layout is inflated, so highlight and regular rows never bind into each
            // other's layout.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HighlightViewHolder)) {
                convertView = inflater.inflate(R.layout.cell_list_highlight_layout, parent, false);

                holder = new HighlightViewHolder(this);
                holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
                holder.name = (TextView) convertView.findViewById(R.id.lblName);
                holder.detail = (TextView) convertView.findViewById(R.id.lblDetail);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);

                holder.name.setTypeface(titleTypeface);
                holder.detail.setTypeface(detailTypeface);

                // The image height depends on the screen width: SDK 13 and later read
                // Display.getSize, while older versions use getWidth.
                Display display = activity.getWindowManager().getDefaultDisplay();
                int width;
                if (Build.VERSION.SDK_INT >= 13) {
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else {
                    width = display.getWidth();
                }

                ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
                // The highlight image keeps a 3:2 ratio to the screen width, e.g. 1080 px wide
                // gives (int)(1080 / 1.5) = 720 px tall. Sizing happens only when the holder is
                // created, and reused rows keep it.
                layoutParams.height = (int) (width / 1.5f);
                holder.image.setLayoutParams(layoutParams);

                // Storing the holder as the tag is what lets the test above recognise this view
                // and reuse it.
                convertView.setTag(holder);
            } else {
                holder = (HighlightViewHolder) convertView.getTag();
            }

            final GalleryCategory category = getCategory(position);

            // A fitImage of 1 shows the whole image (FIT_CENTER); any other value fills the frame
            // and crops (CENTER_CROP). It is set on every bind because a recycled view still holds
            // the previous category's setting.
            if (category.getFitImage() == 1) {
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            holder.name.setText(category.getName());
            holder.name.setTextColor(activity.app.primaryColor);

            String descriptionStr = category.getDetail();
            // A detail over 100 characters is cut to its first 100 plus "...", e.g. 150 characters
            // become 103; 100 or fewer are shown whole.
            if (descriptionStr.length() > 100) {
                descriptionStr = descriptionStr.substring(0, 100) + "...";
            }
            holder.detail.setText(descriptionStr);
            holder.detail.setTextColor(activity.app.secondaryColor);

            holder.progress.setVisibility(View.GONE);
            // With an image, the large variant's URL is loaded. Without one, the placeholder
            // becomes the default, the URL is cleared so a recycled view drops the earlier
            // category's picture, and the placeholder is also set directly.
            if (category.getImage() != null) {
                holder.image.setImageUrl(category.getImage().largeUrl, imageLoader);
            } else {
                holder.image.setDefaultImageResId(R.drawable.noimage_3column);
                holder.image.setImageUrl(null, imageLoader);
                holder.image.setImageResource(R.drawable.noimage_3column);
            }
        } else {
            ItemViewHolder holder;

            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder)) {
                convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);

                holder = new ItemViewHolder(this);
                holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
                holder.name = (TextView) convertView.findViewById(R.id.lblName);
                holder.detail = (TextView) convertView.findViewById(R.id.lblDetail);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar);

                holder.name.setTypeface(titleTypeface);
                holder.detail.setTypeface(detailTypeface);

                ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
                // Regular rows take their height from the width the layout gives the image, e.g.
                // 150 px wide gives 100 px tall, the same 3:2 ratio as the highlight row.
                layoutParams.height = (int) (layoutParams.width / 1.5f);
                holder.image.setLayoutParams(layoutParams);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // The binding below matches the highlight branch; only the layout and the image sizing
            // differ.
            final GalleryCategory category = getCategory(position);

            if (category.getFitImage() == 1) {
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            holder.name.setText(category.getName());
            holder.name.setTextColor(activity.app.primaryColor);

            String descriptionStr = category.getDetail();
            if (descriptionStr.length() > 100) {
                descriptionStr = descriptionStr.substring(0, 100) + "...";
            }
            holder.detail.setText(descriptionStr);
            holder.detail.setTextColor(activity.app.secondaryColor);

            holder.progress.setVisibility(View.GONE);
            if (category.getImage() != null) {
                holder.image.setImageUrl(category.getImage().largeUrl, imageLoader);
            } else {
                holder.image.setDefaultImageResId(R.drawable.noimage_3column);
                holder.image.setImageUrl(null, imageLoader);
                holder.image.setImageResource(R.drawable.noimage_3column);
            }
        }

        return convertView;
    }
}
