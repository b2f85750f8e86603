/*
 * Builds list rows for ProductSearchActivity's results from the activity's products list. Each row
 * has a bold title in the primary color, a plain-text excerpt of the product detail in the
 * secondary color, and a thumbnail or placeholder. Rows are recycled through a SearchViewHolder
 * kept in the view tag, and SearchItemClickListener reads the same products list by position.
 */
package com.garronia.module.product_feed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garronia.util.HtmlText;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Product;

class ProductSearchAdapter extends BaseAdapter {

    final ProductSearchActivity activity;

    private LayoutInflater inflater;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    /**
     * This context is used only to create the inflater; the fonts are read from the activity's
     * assets.
     */
    private Context _c;

    private ImageLoader imageLoader = MyApplication
            .getInstance().getImageLoader();

    public ProductSearchAdapter(final ProductSearchActivity activity, Context _c) {
        super();
        this.activity = activity;

        this._c = _c;
        this.inflater = LayoutInflater.from(this._c);

        // Both fonts are loaded once per adapter and reused for every row.
        this.boldTypeface = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Bold.ttf");
        this.regularTypeface = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public Product getProduct(int i) {
        return this.activity.products.get(i);
    }

    @Override
    public int getCount() {
        return this.activity.products.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getProduct(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup view_group) {
        View v = view;
        SearchViewHolder holder;

        if (v == null) {
            v = this.inflater.inflate(R.layout.cell_list_layout, view_group, false);

            holder = new SearchViewHolder(this);
            holder.title = (TextView) v.findViewById(R.id.lblName);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.detail = (TextView) v.findViewById(R.id.lblDetail);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            holder.title.setTypeface(this.boldTypeface);
            holder.detail.setTypeface(this.regularTypeface);

            ViewGroup.LayoutParams params = holder.image.getLayoutParams();

            // Image height comes from the layout width with a 1.5 ratio; for example, a width of
            // 150 px gives a height of 100 px.
            params.height = (int) (params.width / 1.5f);

            holder.image.setLayoutParams(params);
        } else {
            holder = (SearchViewHolder) v.getTag();
        }

        Product product = this.activity.products.get(i);

        if (product.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.title.setText(product.name);

        // The detail is stripped of HTML first. Text of 150 characters or more is cut to its first
        // 150 and gets "..." appended. A 200-character detail shows 150 characters plus the
        // ellipsis; a 149-character one shows unchanged.
        String short_detail = HtmlText.toPlainText(product.detail);
        if (short_detail.length() >= 150) {
            short_detail = String.format("%s...", short_detail.substring(0, 150));
        }
        holder.detail.setText(short_detail);

        holder.title.setTextColor(this.activity.app.primaryColor);
        holder.detail.setTextColor(this.activity.app.secondaryColor);
        // The progress bar is hidden on every bind, not only when the row is inflated.
        holder.progressBar.setVisibility(View.GONE);

        if (product.image != null) {
            holder.image.setImageUrl(product.image.thumbnailUrl, this.imageLoader);
        } else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, this.imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // The tag is set after every bind; for a new view, this is when it first receives its
        // holder.
        v.setTag(holder);
        return v;
    }
}
