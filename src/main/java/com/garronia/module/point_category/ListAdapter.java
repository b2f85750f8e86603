/*
 * Binds the activity's category list to a plain list of rows showing an image and a name. Unlike
 * the other adapters, it does not create the items list; it reads the list the activity
 * initialised and the load listener appends to. getView inflates a row once, hiding its detail
 * text and progress bar there. It rebinds scale type, name, color and image on every call, and
 * sets the holder as the tag at the end of each call.
 */
package com.garronia.module.point_category;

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
import com.garronia.model.PointItemCategory;

class ListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	final PointCategory02Activity activity;
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader(); // from app
	private Typeface boldTypeface;
	private Typeface regularTypeface;


	public ListAdapter(PointCategory02Activity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
		regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
	}
	
	public void release(){
		//do something before killing this instance
	}
	
	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public PointItemCategory getItemAt(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row returns id 0; the click listener uses position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;

		if (convertView == null) {

            convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);
			holder = new ListViewHolder(ListAdapter.this);
			holder.nameView = (TextView)convertView.findViewById(R.id.lblName);
			holder.detailView = (TextView)convertView.findViewById(R.id.lblDetail);
			holder.imageView = (NetworkImageView)convertView.findViewById(R.id.imgItem);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);

			// hide progress
			holder.progressBar.setVisibility(View.GONE);

			// set name and detail font
			holder.nameView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);
            // The detail text is hidden, so this list shows names only, even though the layout has
            // a detail field.
            holder.detailView.setVisibility(View.GONE);

			// set image height
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			// Height is the layout width divided by 1.5; for example, 120 gives 80.
			lp.height = (int)(lp.width / 1.5f);
			holder.imageView.setLayoutParams(lp);
		}
        else
        {
            holder = (ListViewHolder) convertView.getTag();
        }

		PointItemCategory category = activity.items.get(position);
		
		if(category.fitImage == 1){
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else{
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

        holder.nameView.setText(category.name);

		if(category.image != null){
			holder.imageView.setImageUrl(category.image.url, imageLoader);
		}
		else
		{
			// Clearing the URL with null keeps a recycled row from holding the previous item's
			// image.
			holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
			holder.imageView.setImageUrl(null, imageLoader);
			holder.imageView.setImageResource(R.drawable.noimage_3column);
		}

        holder.nameView.setTextColor(activity.app.primaryColor);

		// Tagging here covers both new and recycled rows, and the getTag call above depends on it
		// for the next reuse.
		convertView.setTag(holder);

		return convertView;
	}
}
