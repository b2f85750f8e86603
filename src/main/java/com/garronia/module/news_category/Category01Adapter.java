/*
 * Feeds a two-column grid from the owning NewsCategory01Activity's categories list. The
 * constructor replaces that list with an empty one, so the adapter must exist before any load
 * result is appended. getView inflates a cell once and caches its views in a Category01ViewHolder
 * stored as the view's tag. It also sizes the image, and on every bind sets the scale mode, the
 * title and its colour, and either the remote image or a placeholder.
 */
package com.garronia.module.news_category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.NewsCategory;

import java.util.ArrayList;

import com.garronia.util.ScreenUtils;

class Category01Adapter extends BaseAdapter {
    final NewsCategory01Activity activity;

    private Typeface typeface;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;

    public Category01Adapter(NewsCategory01Activity activity, Context context) {
        super();
        this.activity = activity;

        inflater = LayoutInflater.from(context);
        // Resets the activity's shared list. The activity and its load listener read and append to
        // this same object afterwards.
        activity.categories = new ArrayList<>();

        // Loaded from the app's assets once per adapter and reused for every title.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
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
        // Every row reports id 0; the click listener looks items up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Category01ViewHolder holder;
        if (view == null) {

            view = inflater.inflate( R.layout.element_item_grid, parent, false );

            holder = new Category01ViewHolder(this);

            holder.imageView =  view.findViewById(R.id.imgItem);
            holder.titleView =  view.findViewById(R.id.lblItem);
            holder.progressBar =  view.findViewById(R.id.progressBar);

            holder.titleView.setTypeface(typeface);

            // Half the screen width minus spacing, for a two-column grid
            float dimen = (ScreenUtils.getScreenWidth(activity) / 2.0f) - 20.0f;

            android.view.ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // Example: a screen width of 1080 gives 540 − 20 = 520, so the image height is 520 /
            // 1.5, truncated to 346.
            layoutParams.height = (int) (dimen / 1.5f);
            holder.imageView.setLayoutParams(layoutParams);

            view.setTag( holder );
        }
        else {
            holder = (Category01ViewHolder) view.getTag();
        }

        NewsCategory category = getCategory(position);

        // A fitImage of 1 shows the whole image; any other value fills the view and crops.
        if(category.fitImage == 1){
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.titleView.setText( category.name);
        holder.titleView.setTextColor(activity.app.primaryColor);

        holder.progressBar.setVisibility(View.GONE);
        if(category.image != null) {
            holder.imageView.setImageUrl(category.image.url, imageLoader);
        } else {
            // The URL is cleared and the placeholder is set as both the default and the current
            // image, so a recycled cell doesn't keep the previous row's picture.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }

        return view;
    }
}
