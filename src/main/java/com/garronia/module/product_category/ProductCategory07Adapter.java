/*
 * Supplies the list rows for ProductCategory07Activity from its products list. Each row shows the
 * name in bold, the description in regular type cut to 150 characters, and a thumbnail. Rows are
 * inflated once with a ProductCategory07ViewHolder; the holder is stored as the view tag at the
 * end of every bind and read back from recycled rows. Text colors come from the app's primary and
 * secondary colors.
 */
package com.garronia.module.product_category;

import android.content.Context;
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
import com.garronia.model.ProductCategory;

class ProductCategory07Adapter extends BaseAdapter {
    final ProductCategory07Activity activity;
    /**
     * Read only to obtain the LayoutInflater.
     */
    private Context context;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public ProductCategory07Adapter(ProductCategory07Activity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;


        this.inflater = LayoutInflater.from(this.context);


        this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public ProductCategory getProduct(int position) {
        return (ProductCategory) this.activity.products.get(position);
    }

    public void release() {}

    @Override
    public int getCount() {
        return this.activity.products.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the click listener uses the position instead.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategory07ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.cell_list_layout, parent, false);
            holder = new ProductCategory07ViewHolder(this);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            holder.detailLabel = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            // Hidden once when the row is created.
            holder.progressBar.setVisibility(View.GONE);

            holder.nameLabel.setTypeface(this.boldTypeface);
            holder.detailLabel.setTypeface(this.regularTypeface);

            // Keep the image at a 3:2 aspect ratio
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            // Relies on the layout giving the image a fixed pixel width; for example, a width of
            // 300 yields a height of 200.
            float imageWidth = (float) layoutParams.width;
            layoutParams.height = (int) (imageWidth / 1.5F);
            holder.image.setLayoutParams(layoutParams);
        } else {
            holder = (ProductCategory07ViewHolder) convertView.getTag();
        }

        ProductCategory category = (ProductCategory) this.activity.products.get(position);
        // A fitImage of 1 shows the whole image; any other value crops it to fill.
        if (category.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameLabel.setText(category.name);
        if (category.image != null) {
            holder.image.setImageUrl(category.image.url, this.imageLoader);
        } else {
            // A recycled row may still hold an earlier URL, so it is reset and the placeholder is
            // shown at once.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, this.imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // Shorten long descriptions to 150 characters
        String detail = category.detail;
        // A description of exactly 150 characters also gets the ellipsis. One of 200 characters
        // becomes its first 150 characters plus "...", 153 in all.
        if (category.detail.length() >= 150) {
            detail = String.format("%s...", new Object[]{category.detail.substring(0, 150)});
        }

        holder.detailLabel.setText(detail);
        holder.nameLabel.setTextColor(this.activity.app.primaryColor);
        holder.detailLabel.setTextColor(this.activity.app.secondaryColor);

        // Setting the tag after binding covers new rows; for recycled rows it stores the same
        // holder again.
        convertView.setTag(holder);
        return convertView;
    }
}
