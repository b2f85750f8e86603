/*
 * Shows one category's products as list rows and appends more pages of products when they are
 * passed to addProducts, which refreshes the list. getView inflates a row once and keeps its child
 * views in a ViewHolder stored as the row's tag, so reused rows skip the lookups. Each bind sets
 * the name, a shortened plain-text detail, a promotion price with a struck-through normal price,
 * the category image and the product image. Colors and currency come from MyApplication, and
 * images load through its shared Volley ImageLoader, so that state must be set up before rows are
 * drawn.
 */
package com.garronia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.ParcelFormatException;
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
import com.garronia.model.Product;
import com.garronia.model.ProductCategory;

import com.garronia.util.HtmlText;
import com.garronia.util.ScreenUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter2 extends BaseAdapter
{
    private Typeface typeface;
    private List<Product> products;
    private ProductCategory category;

    private Context context;
    private MyApplication app;
    private LayoutInflater inflater;


    /**
     * Taken from the MyApplication singleton when the adapter is built, so MyApplication.onCreate
     * must already have set the instance.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();


    public ProductAdapter2(Context ctx, ProductCategory category) {
        context = ctx;
        app = (MyApplication)context.getApplicationContext();
        products = new ArrayList<Product>();

        this.category = category;
        inflater = LayoutInflater.from(context);

        // Each adapter loads its own Typeface from the font asset. getView applies it to the four
        // text views only when a row is inflated, and reused rows keep it.
        typeface = Typeface.createFromAsset(context.getAssets(), "NotoSansThai-Regular.ttf");
    }


    public Product getProduct(int position) {
        return products.get(position);
    }
    public List<Product> getProducts() {
        return products;
    }
    /**
     * New products are appended after those already held. notifyDataSetChanged makes the list ask
     * for rows again, including the new ones.
     */
    public void addProducts(List<Product> products) {
        if (this.products == null)
            this.products = products;
        else
            this.products.addAll(products);

        notifyDataSetChanged();
    }


    public void release() {
    }


    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            // This branch runs only for a new row. Setup done here, such as fonts, the hidden
            // progress bar and the image height, persists on the view when it is reused.
            view = inflater.inflate(R.layout.cell_feed2, parent, false);
            holder = new ViewHolder(this);

            holder.nameView = (TextView)view.findViewById(R.id.lblName);
            holder.imageView = (NetworkImageView)view.findViewById(R.id.imgView);
            holder.detailView = (TextView)view.findViewById(R.id.lblDetail);
            holder.priceView = (TextView)view.findViewById(R.id.lblPrice);
            holder.normalPriceView = (TextView)view.findViewById(R.id.lblNormalPrice);
            holder.categoryImageView = (NetworkImageView)view.findViewById(R.id.imgCategory);
            holder.priceLayout = view.findViewById(R.id.priceLayout);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);

            holder.nameView.setTypeface(typeface);
            holder.detailView.setTypeface(typeface);
            holder.priceView.setTypeface(typeface);
            holder.normalPriceView.setTypeface(typeface);

            View viewImageLayout = view.findViewById(R.id.viewImageLayout);
            float imagePadding = context.getResources().getDimension(R.dimen.feed1_padding);
            int screenWidth = (ScreenUtils.getScreenWidth(context));

            android.view.ViewGroup.LayoutParams params = viewImageLayout.getLayoutParams();
            // The image area is the padded screen width divided by 1.5. For example, a width of
            // 1080 and padding 16 give (1080 - 32) / 1.5 = 698.67, which is truncated to 698.
            params.height = (int)((screenWidth - imagePadding * 2) / 1.5f);
            viewImageLayout.setLayoutParams(params);

            view.setTag(holder);
        }
        else
            holder = (ViewHolder)view.getTag();

        Product product = products.get(position);
        // The scale type is set on every bind because a reused row keeps the previous product's
        // setting. Only fitImage == 1 gives FIT_CENTER, and any other value gives CENTER_CROP.
        if (product.fitImage == 1)
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (category.image != null) {
            holder.categoryImageView.setImageUrl(category.image.url, imageLoader);
        }
        else {
            holder.categoryImageView.setImageResource(R.drawable.noimage_3column);
            holder.categoryImageView.setVisibility(View.GONE);
        }

        boolean noPrice = false;
        // noPrice is true when the promotion price is null, cannot be parsed as a double, or is 0
        // or below. In those cases the whole price layout is hidden.
        if (product.pricePromotion == null)
            noPrice = true;
        else {
            try {
                double pricePromotional = Double.parseDouble(product.pricePromotion);
                if (pricePromotional <= 0.0)
                    noPrice = true;
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
                noPrice = true;
            }
        }
        if (noPrice)
            holder.priceLayout.setVisibility(View.GONE);
        else
            holder.priceLayout.setVisibility(View.VISIBLE);

        holder.nameView.setText(product.name);
        String plainText = HtmlText.toPlainText(product.detail);
        int detailLength = 150;
        // Text of 150 characters or more is cut to its first 150 and "..." is added. A
        // 200-character detail becomes 153 characters, and one of exactly 150 still gets the
        // ellipsis.
        if (plainText.length() >= detailLength)
            plainText = String.format("%s...", plainText.substring(0, detailLength));
        holder.detailView.setText(plainText);

        // Adds grouping commas and always shows two decimals, so 1234.5 formats as "1,234.50".
        NumberFormat formatter = new DecimalFormat("###,###,###.00");

        holder.nameView.setTextColor(app.primaryColor);
        holder.detailView.setTextColor(app.secondaryColor);
        holder.priceView.setTextColor(app.secondaryColor);

        String priceTxt = "";
        String pricePromotionalTxt = "";
        // A missing, unreadable or non-positive promotion price shows a "-" placeholder. INVISIBLE
        // hides the struck-through price but keeps its space, so the layout does not shift.
        if (noPrice) {
            priceTxt = String.format("%s: -", context.getString(R.string.price));
            holder.priceView.setText(priceTxt);
            holder.normalPriceView.setVisibility(View.INVISIBLE);
        }
        else {
            // Parsing again here cannot fail, because noPrice is false only when this same string
            // parsed above.
            priceTxt = String.format("%s: %s%s", context.getString(R.string.price), app.currencyInfo.currency, formatter.format(Double.parseDouble(product.pricePromotion)));
            if (product.price != null) {
                try {
                    // If price is null or unreadable, pricePromotionalTxt stays empty and the
                    // struck-through view is given empty text.
                    pricePromotionalTxt = String.format("(%s%s)", app.currencyInfo.currency, formatter.format(Double.parseDouble(product.price)));
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            holder.priceView.setText(priceTxt);

            // The two prices are compared as raw strings, so the normal price is hidden only when
            // the text is identical.
            if (product.pricePromotion.equals(product.price)) {
                holder.normalPriceView.setVisibility(View.INVISIBLE);
            } else {
                holder.normalPriceView.setVisibility(View.VISIBLE);
            }

            holder.normalPriceView.setText(pricePromotionalTxt);
            // The strike-through flag is ORed into the existing flags, so repeating it on a reused
            // row leaves them unchanged.
            holder.normalPriceView.setPaintFlags(holder.normalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }




        if (product.image != null) {

            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Screens wider than 350 get the large image URL. A width of 320 uses the small one.
            if (screenWidth > 350) {
                holder.imageView.setImageUrl(product.image.largeUrl, imageLoader);
            }
            else {
                holder.imageView.setImageUrl(product.image.smallUrl, imageLoader);
            }
        }
        else {
            // Clearing the URL cancels any load left from the row's previous product. The
            // placeholder is then shown directly, so the old image does not stay visible.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }


        return view;
    }
}
