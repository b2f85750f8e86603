/*
 * Feeds the activity's categories list to a GridView, one cell per category with a bold label and
 * a network thumbnail. Count and items are read straight from activity.categories, so the load
 * callback only has to append and call notifyDataSetChanged. getView inflates a cell once, sizes
 * its image from the screen width and caches its views in a GridItemViewHolder stored as the view
 * tag. On every call it rebinds the name, colour, scale type and image.
 */
package com.garronia.module.contactus_category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ContactUsCategory;

import java.util.ArrayList;

class ContactUsCategory01Adapter extends BaseAdapter {
    final ContactUsCategory01Activity activity;

    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface boldTypeface; // set up a font style

    public ContactUsCategory01Adapter(ContactUsCategory01Activity activity, Context activity2) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity2);
        // Replaces the activity's list with an empty one, so the grid starts empty until the load
        // callback fills it.
        activity.categories = new ArrayList<>();

        // set up a font style
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public ContactUsCategory getCategory(int position) {
        return activity.categories.get(position);
    }

    public void release() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.element_item_grid, parent, false);

            holder = new GridItemViewHolder(this);

            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            holder.label.setTypeface(boldTypeface);

            // Image height is half the screen width minus 20, divided by 1.5. With a width of 1080
            // that gives 520 / 1.5 = 346 after the int cast truncates.
            float size = ScreenUtils.getScreenWidth(activity) / 2.0f - 20.0f;
            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
            lp.height = (int) (size / 1.5f);
            holder.image.setLayoutParams(lp);

            // Stored only on inflation. Recycled views take the else branch and get their holder
            // back from this tag.
            convertView.setTag(holder);
        } else {
            holder = (GridItemViewHolder) convertView.getTag();
        }

        ContactUsCategory category = getCategory(position); // get category from 'position'

        // 1 fits the whole image into the thumbnail, anything else center-crops it
        int isFit = category.fitImage;
        if (isFit == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }


        // updating label name and color.
        holder.label.setText(category.name);
        holder.label.setTextColor(activity.app.primaryColor);
        holder.progressBar.setVisibility(View.GONE);

        // updating image thumbnail
        if (null != category.image) {
            holder.image.setImageUrl(category.image.url, imageLoader);
        } else {
            // With no image, the placeholder is set as the default, the URL is cleared so a
            // recycled cell drops an earlier row's picture or request, and the placeholder is also
            // set directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return convertView;
    }


}
