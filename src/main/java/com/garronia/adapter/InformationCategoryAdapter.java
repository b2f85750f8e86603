/*
 * Feeds Information entries belonging to one InformationCategory into cell_feed2 rows, and each
 * row also shows that category's thumbnail. Callers append pages through addInformations, which
 * refreshes the list. getView builds a CategoryViewHolder once per new row and stores it in the
 * row's tag. On every bind it sets the scale type, text, colors and images. The category is fixed
 * at construction, so every row shows the same category image.
 */
package com.garronia.adapter;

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
import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Information;
import com.garronia.model.InformationCategory;

import java.util.ArrayList;
import java.util.List;

public class InformationCategoryAdapter extends BaseAdapter {
	/**
	 * Image loader from the application singleton, shared with the other adapters so cached images
	 * carry over.
	 */
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
	
	private Context context;
	private List<Information> items;
	private LayoutInflater inflater;
	private InformationCategory category;
	private MyApplication app;
	private Typeface regularFont;
	
	public InformationCategoryAdapter(Context context, InformationCategory category){
		this.context = context;
		// The cast needs the app's Application class to be MyApplication; its colors are applied
		// to title, detail and price.
		this.app = (MyApplication)this.context.getApplicationContext();
		this.items = new ArrayList<Information>();
		this.category = category;
		inflater = LayoutInflater.from(this.context);
		
		regularFont = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Regular.ttf");
	}

	public Information getInformation(int i) {
		return items.get(i);
	}
	
	public List<Information> getItems() {
		return items;
	}
	
	/**
	 * Appends without removing duplicates and notifies the list so visible rows are rebuilt; items
	 * starts empty from the constructor.
	 */
	public void addInformations(List<Information> newItems) {
		if(this.items == null){
			this.items = newItems;
		}else{
			this.items.addAll(newItems);	
		}
		
		notifyDataSetChanged();
	}

	public void clear() {}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getInformation(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_feed2, parent, false);
			
			holder = new CategoryViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.lblName);
			holder.image = (NetworkImageView)convertView.findViewById(R.id.imgView);
			holder.detail = (TextView)convertView.findViewById(R.id.lblDetail);
			holder.price = (TextView)convertView.findViewById(R.id.lblPrice);
			holder.normalPrice = (TextView)convertView.findViewById(R.id.lblNormalPrice);
			holder.categoryImage = (NetworkImageView)convertView.findViewById(R.id.imgCategory);
			holder.priceLayout = convertView.findViewById(R.id.priceLayout);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
			holder.progressBar.setVisibility(View.GONE);
			
			holder.title.setTypeface(regularFont);
			holder.detail.setTypeface(regularFont);
			holder.price.setTypeface(regularFont);
			holder.normalPrice.setTypeface(regularFont);
			
			// Image area height is the padded width divided by 1.5
			View viewImageLayout = convertView.findViewById(R.id.viewImageLayout);
			
			float padding = context.getResources().getDimension(R.dimen.feed1_padding);
			int width = ScreenUtils.getScreenWidth(context);
			android.view.ViewGroup.LayoutParams params = viewImageLayout.getLayoutParams();
			// Example: width 1080 and padding 24 give (1080 - 48) / 1.5 = 688, with any fraction
			// dropped by the int cast.
			params.height = (int)((width - (padding * 2)) / 1.5f);
			viewImageLayout.setLayoutParams(params);
			
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder)convertView.getTag();
		}
		Information information = (Information)items.get(position);
		
		// Set on every bind because recycled rows keep the old scale type; 1 fits the whole image,
		// and anything else crops to fill.
		if (information.fitImage == 1) {
			holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		
		// Because the category is the same for all rows, either every row loads the category
		// thumbnail or every row hides the category image.
		if (category.image != null) {
			holder.categoryImage.setImageUrl(category.image.thumbnailUrl, imageLoader);
		} else {
			holder.categoryImage.setImageResource(R.drawable.noimage_3column);
			holder.categoryImage.setVisibility(View.GONE);
		}
		
		holder.priceLayout.setVisibility(View.GONE);
		
		holder.title.setText(information.name);
	
		String content = HtmlText.toPlainText(information.detail);
		
		// Plain-text detail is cut at 150 characters plus "...": 200 characters become 153, and
		// exactly 150 also gets the "..." suffix.
		if (content.length() >= 150) 
			content = String.format("%s...", content.substring(0, 150));
			
		holder.detail.setText(content);
		holder.title.setTextColor(app.primaryColor);
		holder.detail.setTextColor(app.secondaryColor);
		holder.price.setTextColor(app.secondaryColor);
		
		if (information.image != null) {
			// Narrow screens load the smaller image
			if (ScreenUtils.getScreenWidth(context) > 350) {
				// The threshold is compared in whatever unit getScreenWidth returns; a width of
				// exactly 350 takes the medium image.
				holder.image.setImageUrl(information.image.largeUrl, imageLoader);
			} else {
				holder.image.setImageUrl(information.image.mediumUrl, imageLoader);
			}
		} else {
			holder.image.setDefaultImageResId(R.drawable.noimage_3column);
			// A null URL cancels any request the recycled row still had, so the placeholder set
			// next is not overwritten by a late response.
			holder.image.setImageUrl(null, imageLoader);
			holder.image.setImageResource(R.drawable.noimage_3column);
		}

		return convertView;
	}

}
