/*
 * Feeds a list from NewsCategory02Activity's categories list, which it indexes by position.
 * getView inflates a row once and keeps its views in a Category02ViewHolder attached as the view's
 * tag. Each bind sets the scale mode, the name, the image or a placeholder, a detail text cut to
 * 150 characters, and the app's primary and secondary colours.
 */
package com.garronia.module.news_category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.NewsCategory;

class Category02Adapter extends BaseAdapter {
    final NewsCategory02Activity activity;

    private Context context;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    private LayoutInflater inflater;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public Category02Adapter(NewsCategory02Activity activity, Context c) {
        super();
        this.activity = activity;
        this.context = c;
        inflater = LayoutInflater.from(this.context);

        // Both fonts come from the app's assets and are created once per adapter, not once per
        // row.
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public NewsCategory getCategory( int position ) {
        return activity.categories.get( position );
    }

    public void release(){

    }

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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Category02ViewHolder holder;
        if (view == null) {

            view = inflater.inflate( R.layout.cell_list_layout, parent, false );

            holder = new Category02ViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.lblName);
            holder.detailView = (TextView) view.findViewById(R.id.lblDetail);
            holder.imageView = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.progressBar =  view.findViewById(R.id.progressBar);

            // The progress bar is hidden once at inflation and is not shown again by this adapter.
            holder.progressBar.setVisibility(View.GONE);

            holder.nameView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);

            android.view.ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // The height follows the width already set in the layout parameters at a 1.5 ratio;
            // for example, a width of 300 gives a height of 200.
            layoutParams.height=(int) (layoutParams.width/1.5f);
            holder.imageView.setLayoutParams(layoutParams);
        }
        else {
            holder = (Category02ViewHolder) view.getTag();
        }


        NewsCategory category = activity.categories.get(position);

        // A fitImage of 1 shows the whole image; any other value fills the view and crops.
        if(category.fitImage == 1){
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameView.setText(category.name);

        if(category.image != null) {
            holder.imageView.setImageUrl(category.image.url, imageLoader);
        } else {
            // The URL is cleared and the placeholder is set as both the default and the current
            // image, so a recycled row doesn't keep the previous row's picture.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }

        String shortDetail = category.detail;
        // Example: a 200-character detail shows its first 150 characters plus "..."; a detail of
        // exactly 150 characters still gets "..." appended.
        if(category.detail.length() >= 150){
            shortDetail = String.format("%s...", category.detail.substring(0,150));
        }

        holder.detailView.setText(shortDetail);

        holder.nameView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);
        // Tagging on every bind also covers recycled rows, which already carry the same holder.
        view.setTag( holder );

        return view;
    }
}
