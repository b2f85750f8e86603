/*
 * Renders the redeemable point items from Point01Activity's pointItems list as feed cells with a
 * name, a shortened plain-text detail, a point label and a network image. A cell is inflated once,
 * its views are cached in a PointItemViewHolder kept as the view's tag, and its image area is
 * sized from the screen width. Every bind resets scale type, texts, colours and image, so a
 * recycled cell carries nothing over from its previous item. Count and items are read straight
 * from the activity's list, so replacing that list and calling notifyDataSetChanged refreshes the
 * feed.
 */
package com.garronia.module.point;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.PointItem;

import java.util.Locale;

import com.garronia.util.HtmlText;
import com.garronia.util.ScreenUtils;

public class PointItemAdapter extends BaseAdapter {

    final Point01Activity activity;

    /**
     * The application's shared Volley ImageLoader, passed to each NetworkImageView to fetch and
     * cache item images.
     */
    private com.android.volley.toolbox.ImageLoader requestQueue = MyApplication.getInstance().getImageLoader();

    private Typeface boldTypeface, regularTypeface;
    private LayoutInflater inflater;
    private Context context;
    private MyApplication application;
    
    public PointItemAdapter(Point01Activity activity, Context context) {
        
        super();
        this.activity = activity;
        
        this.context = context;
        // The application object supplies primaryColor and secondaryColor, which are applied on
        // every bind.
        this.application = (MyApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);

        // Setup typeface
        boldTypeface = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Regular.ttf");
        
    }

    /**
     * There is no bounds check: position must be a valid index into activity.pointItems.
     */
    public PointItem getPointItem(int position) { return activity.pointItems.get(position); }
    public void reset() {}

    @Override
    public int getCount() {
        return activity.pointItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getPointItem(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointItemViewHolder holder;
        
        if (convertView == null) {
            holder = new PointItemViewHolder(this);
            convertView = inflater.inflate(R.layout.cell_feed_point_01, parent, false);
            
            holder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgView);
            holder.detailView = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.pointView = (TextView) convertView.findViewById(R.id.lblPoint);

            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            // The progress bar is hidden once, when the cell is created, and nothing in this
            // adapter shows it again.
            holder.progressBar.setVisibility(View.GONE);

            holder.nameView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);
            holder.pointView.setTypeface(regularTypeface);

            // Aspect ratio
            final View imageLayout = convertView.findViewById(R.id.viewImageLayout);
            float padding = context.getResources().getDimension(R.dimen.feed1_padding);
            int w = ScreenUtils.getScreenWidth(context); // screen width
            android.view.ViewGroup.LayoutParams lp = imageLayout.getLayoutParams();
            // The image area keeps a 3:2 width-to-height ratio over the screen width less padding
            // on both sides. For a 1080 px screen and 30 px padding, the height is (1080 − 60) /
            // 1.5 = 680. This runs only for newly inflated cells, and recycled cells keep the
            // height already set.
            lp.height = (int) ((w - (2 * padding)) / 1.5F); // image ratio
            imageLayout.setLayoutParams(lp);

            convertView.setTag(holder);
        } else {
            holder = (PointItemViewHolder) convertView.getTag();
        }
        
        PointItem pointItem = activity.pointItems.get(position);

        // The scale type is set on every bind because a recycled cell may still have the other
        // mode. A fitImage of 1 shows the whole image inside the area, and any other value crops
        // it to fill.
        if (pointItem.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameView.setText(pointItem.name);
        String detail = HtmlText.toPlainText(pointItem.detail);
        // Details of 150 characters or more are cut to their first 150 characters with "..."
        // appended, so a 200-character detail shows as 153 characters. Shorter details are shown
        // unchanged.
        if(detail.length() >= 150) {
            detail = String.format("%s...", detail.substring(0, 150));
        }
        holder.detailView.setText(detail);

        // Apply color
        holder.nameView.setTextColor(application.primaryColor);
        holder.detailView.setTextColor(application.secondaryColor);

        holder.pointView.setText(String.format(Locale.getDefault(), "Point: " + String.valueOf(pointItem.point)));

        if (pointItem.image != null) {
            // NetworkImageView fetches this URL asynchronously through the shared loader and shows
            // it when it arrives.
            holder.imageView.setImageUrl(pointItem.image.url, requestQueue);
        } else {
            // With no image, the default resource is set and the URL is cleared with null, so a
            // recycled cell stops showing or loading the previous item's picture. The placeholder
            // is then set directly.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, requestQueue);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }
        
        return convertView;
    }



}
