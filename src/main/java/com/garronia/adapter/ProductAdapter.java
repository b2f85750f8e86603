/*
 * Feeds Product entries into cell_feed1 rows with prices. addProducts appends a page and refreshes
 * the list. getView builds a ProductViewHolder for each new row. On every bind it decides from
 * pricePromotion whether prices show. A positive promotion price is printed in the app currency,
 * with the normal price struck through beside it when that price parses and differs. Otherwise the
 * price area is hidden and the label carries a dash.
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

import com.garronia.util.HtmlText;
import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Product;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
	/**
	 * Image loader from the application singleton, shared across adapters.
	 */
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
	
	private Context context;
	private List<Product> products;
	private LayoutInflater inflater;
	private MyApplication app;
	private Typeface boldFont;
	private Typeface regularFont;
	
	public ProductAdapter(Context context) {
		this.context = context;
		// The cast needs MyApplication as the Application class; it supplies the colors and
		// currencyInfo used in every bind.
		app = (MyApplication)this.context.getApplicationContext();
		products = new ArrayList<Product>();
		inflater = LayoutInflater.from(this.context);
		
		boldFont = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Bold.ttf");
		regularFont = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Regular.ttf");
	}
	
	public Product getProduct(int i) {
		return products.get(i);
	}
	
	public List<Product> getProducts() {
		return products;
	}
	
	/**
	 * Appends without removing duplicates, then notifies the list; products starts empty from the
	 * constructor.
	 */
	public void addProducts(List<Product> newProducts) {
		if (this.products == null) {
			this.products = newProducts;
		} else {
			this.products.addAll(newProducts);
		}	
		notifyDataSetChanged();
	}

	public void clear() {
		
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
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_feed1, parent, false);
			
			holder = new ProductViewHolder(this);
			holder.title = (TextView)convertView.findViewById(R.id.lblName);
			holder.image = (NetworkImageView)convertView.findViewById(R.id.imgView);
			holder.detail = (TextView)convertView.findViewById(R.id.lblDetail);
			holder.price = (TextView)convertView.findViewById(R.id.lblPrice);
			holder.normalPrice = (TextView)convertView.findViewById(R.id.lblNormalPrice);
			holder.priceLayout = convertView.findViewById(R.id.priceLayout);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
			holder.progressBar.setVisibility(View.GONE);
			
			holder.title.setTypeface(boldFont);
			holder.detail.setTypeface(regularFont);
			holder.price.setTypeface(regularFont);
			holder.normalPrice.setTypeface(regularFont);
			
			// Image area height is the padded width divided by 1.5
			View viewImageLayout = convertView.findViewById(R.id.viewImageLayout);
			
			float padding = context.getResources().getDimension(R.dimen.feed1_padding);
			int width = ScreenUtils.getScreenWidth(this.context);
			android.view.ViewGroup.LayoutParams params = viewImageLayout.getLayoutParams();
			// Example: width 1080 and padding 24 give (1080 - 48) / 1.5 = 688 once the int cast
			// drops the fraction.
			params.height = (int)((width - (padding * 2)) / 1.5f);
			viewImageLayout.setLayoutParams(params);
			
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder)convertView.getTag();
		}
		Product product = (Product)products.get(position);
		
		// Set on every bind because recycled rows keep the old scale type; 1 fits the whole image,
		// and anything else crops.
		if (product.fitImage == 1) {
			holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		
		boolean hideNormalPrice;
		
		// hideNormalPrice is true when the promotion price is null, not a number, or zero or
		// below; for example "0" and "abc" hide prices, while "99.5" shows them.
		if (product.pricePromotion == null) {
			hideNormalPrice = true;
		} else {
			try {
				hideNormalPrice = Double.parseDouble(product.pricePromotion) <= 0;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				hideNormalPrice = true;
			}
		}
		
		if (hideNormalPrice) {
			holder.priceLayout.setVisibility(View.GONE);
		} else {
			holder.priceLayout.setVisibility(View.VISIBLE);
		}
		
		holder.title.setText(product.name);
	
		String content = HtmlText.toPlainText(product.detail);
		
		if (content.length() >= 150) 
			content = String.format("%s...", content.substring(0, 150));
			
		holder.detail.setText(content);
		
		// The pattern uses the default locale's symbols and forces no integer digit: 1200 gives
		// "1,200.00" with comma grouping, while 0.5 gives ".50".
		NumberFormat formatter = new DecimalFormat("###,###,###.00");
		holder.title.setTextColor(app.primaryColor);
		holder.detail.setTextColor(app.secondaryColor);
		String priceText;
		String normalPriceText;
		
		// A missing, unreadable or non-positive promotion price shows the label followed by "-"
		// and hides the normal price.
		if (hideNormalPrice) {
			priceText = String.format("%s: -", context.getString(R.string.price));
			holder.price.setText(priceText);
			// INVISIBLE keeps the normal price's space in the layout, unlike GONE.
			holder.normalPrice.setVisibility(View.INVISIBLE);
		} else {
			// This parse cannot fail, because this branch is reached only after the same string
			// parsed above. Example: currency "$" and promotion "1200" give the price label
			// followed by ": $1,200.00".
			priceText = String.format("%s: %s%s", context.getString(R.string.price), app.currencyInfo.currency, formatter.format(Double.parseDouble(product.pricePromotion)));
			normalPriceText = null;
			// A missing or unreadable normal price leaves normalPriceText null, which hides the
			// struck-through text instead of failing the row.
			try {
				if (product.price != null)
					normalPriceText = String.format("(%s%s)", app.currencyInfo.currency, formatter.format(Double.parseDouble(product.price)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			holder.price.setText(priceText);
			
			// The comparison is on the raw strings, so "100" and "100.00" count as different and
			// the normal price is shown.
			if (normalPriceText == null || product.pricePromotion.equals(product.price)) 
				holder.normalPrice.setVisibility(View.INVISIBLE);
			else
				holder.normalPrice.setVisibility(View.VISIBLE);
					
			holder.normalPrice.setText(normalPriceText);
			// Strike-through is OR'ed into the paint flags and never cleared, so it stays on this
			// view across recycling.
			holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
		if (product.image != null) {
			holder.image.setImageUrl(product.image.largeUrl, imageLoader);
		} else {
			holder.image.setDefaultImageResId(R.drawable.noimage_3column);
			// A null URL cancels any request still pending on the recycled row before the
			// placeholder is set.
			holder.image.setImageUrl(null, imageLoader);
			holder.image.setImageResource(R.drawable.noimage_3column);
		}

		return convertView;
	}
}
