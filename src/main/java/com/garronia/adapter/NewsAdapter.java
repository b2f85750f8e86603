/*
 * Feeds News items into cell_feed1 rows. addNews appends a page and refreshes the list. getView
 * creates a NewsViewHolder for each newly inflated row and sets its fonts, image height and hidden
 * price area there. On every bind it fills the title, trimmed detail, colors, scale type and
 * image. The holder is written back to the row's tag at the end of each bind, so recycled rows
 * always carry it.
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
import com.garronia.model.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
	/**
	 * Image loader from the application singleton, shared across adapters.
	 */
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
	
	private Context context;
	private List<News> items;
	private LayoutInflater inflater;
	private MyApplication app;
	private Typeface boldFont;
	private Typeface regularFont;
	
	public NewsAdapter(Context context){
		this.context = context;
		this.app = (MyApplication)this.context.getApplicationContext();
		this.items = new ArrayList<News>();
		inflater = LayoutInflater.from(this.context);
		
		boldFont = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Bold.ttf");
		regularFont = Typeface.createFromAsset(this.context.getAssets(), "NotoSansThai-Regular.ttf");
	}

	public News getNews(int i) {
		return items.get(i);
	}
	
	public List<News> getNewsList() {
		return items;
	}
	
	/**
	 * Appends without removing duplicates and notifies the list to redraw; items starts empty from
	 * the constructor.
	 */
	public void addNews(List<News> newsList) {
		if(this.items == null){
			this.items = newsList;
		}else{
			this.items.addAll(newsList);	
		}
		
		notifyDataSetChanged();
	}

	public void clear() {
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getNews(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_feed1, parent, false);
			
			holder = new NewsViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.lblName);
			holder.image = (NetworkImageView)convertView.findViewById(R.id.imgView);
			holder.detail = (TextView)convertView.findViewById(R.id.lblDetail);
			holder.price = (TextView)convertView.findViewById(R.id.lblPrice);
			holder.normalPrice = (TextView)convertView.findViewById(R.id.lblNormalPrice);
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
			// Example: width 1080 and padding 24 give (1080 - 48) / 1.5 = 688 after the int cast
			// drops the fraction.
			params.height = (int)((width - (padding * 2)) / 1.5f);
			viewImageLayout.setLayoutParams(params);
			
			// The price area is hidden only when the row is created; no bind step shows it again,
			// so it stays hidden after recycling.
			View priceLayout = convertView.findViewById(R.id.priceLayout);
			priceLayout.setVisibility(View.GONE);
		} else {
			holder = (NewsViewHolder)convertView.getTag();
		}
		News news = (News)items.get(position);
		
		// Set on every bind since recycled rows keep the old scale type; 1 fits the whole image,
		// and any other value crops it.
		if (news.fitImage == 1) {
			holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		
		holder.title.setText(news.name);
	
		String content = HtmlText.toPlainText(news.detail);
		
		// Plain-text detail is cut to its first 150 characters plus "...", and a text of exactly
		// 150 also gets the suffix.
		if (content.length() >= 150) 
			content = String.format("%s...", content.substring(0, 150));
			
		holder.detail.setText(content);
		
		holder.title.setTextColor(app.primaryColor);
		holder.detail.setTextColor(app.secondaryColor);
		
		if (news.image != null) {
			holder.image.setImageUrl(news.image.largeUrl, imageLoader);
		} else {
			holder.image.setDefaultImageResId(R.drawable.noimage_3column);
			// A null URL cancels any request still pending on the recycled row, so the placeholder
			// is not replaced by a late response.
			holder.image.setImageUrl(null, imageLoader);
			holder.image.setImageResource(R.drawable.noimage_3column);
		}
		
		convertView.setTag(holder);

		return convertView;
	}
}
