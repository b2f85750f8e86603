/*
 * Turns the categories of InformationCategory02Activity into list rows that show a name, a
 * shortened detail and an image. Unlike the grid adapter, it does not replace the activity's list.
 * It reads activity.categories, which ListCategoryCallback fills before it calls
 * notifyDataSetChanged. Rows are inflated once, and their views are kept in a ListViewHolder that
 * is set as the tag on every bind.
 */
package com.garronia.module.information_category;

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
import com.garronia.model.InformationCategory;

class CategoryListAdapter extends BaseAdapter {
    /**
     * Used only to build the inflater.
     */
    private Context context;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    final InformationCategory02Activity activity;

    public CategoryListAdapter(InformationCategory02Activity activity, Context context) {
        super();
        this.activity = activity;

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Both faces are loaded once per adapter: bold is for the name and regular is for the
        // detail.
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public InformationCategory getCategory(int position) {
        return activity.categories.get(position);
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
        // Every row reports id 0, so the click listener uses position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);

            holder = new ListViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.lblName);
            holder.detail = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);

            holder.name.setTypeface(boldTypeface);
            holder.detail.setTypeface(regularTypeface);

            // The image height comes from the layout width. For example, a width of 150 pixels
            // gives a height of 100.
            android.view.ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            float width = params.width;
            float height = width/1.5f;
            params.height = (int) height;
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        // fitImage 1 shows the whole image; any other value crops it to fill the view.
        InformationCategory item = activity.categories.get(position);
        if(item.fitImage == 1){
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.name.setText(item.name);
        if (item.image != null) {
            // The image loads from its URL through the shared ImageLoader.
            holder.image.setImageUrl(item.image.url, imageLoader);
        } else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        // Long details are cut to 150 characters.
        String detail;
        // item.detail must be non-null. A 200-character detail keeps its first 150 characters plus
        // "...", 153 in all. A detail of exactly 150 characters also gets "...", because the test
        // is >=.
        if (item.detail.length() >= 150) {
            detail = item.detail.substring(0, 150);
            detail = String.format("%s...", detail);
        } else {
            detail = item.detail;
        }
        holder.detail.setText(detail);

        // Colours come from the app theme on every bind, so recycled rows are recoloured too.
        holder.name.setTextColor(activity.app.primaryColor);
        holder.detail.setTextColor(activity.app.secondaryColor);

        // Set on both new and recycled views, so the holder lookup above always finds it.
        convertView.setTag(holder);

        return convertView;
    }

    public void release(){

    }
}
