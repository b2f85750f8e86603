/*
 * Feeds the activity's categories list to a ListView, one row per category with a bold name, a
 * regular-weight detail line and a network thumbnail. Count and items come straight from
 * activity.categories, so the load callback only appends and notifies. getView inflates a row
 * once, makes the image height two thirds of its laid-out width and keeps the row's views in a
 * ListItemViewHolder tag. On every call it rebinds the name, detail, colours, scale type and
 * image.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ContactUsCategory;

class ContactUsCategory02Adapter extends BaseAdapter {
    final ContactUsCategory02Activity activity;

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public ContactUsCategory02Adapter(ContactUsCategory02Activity activity, Context activity2) {
        this.activity = activity;
        this.context = activity2;
        inflater = LayoutInflater.from(context);
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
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
        ListItemViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.cell_list_layout, parent, false); // 'parent' is AdapterView of R.id.listView

            holder = new ListItemViewHolder(this);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            holder.detailLabel = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);

            holder.nameLabel.setTypeface(boldTypeface);
            holder.detailLabel.setTypeface(regularTypeface);

            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
            // Height follows the layout width, so a width of 120 gives 120 / 1.5 = 80.
            lp.height = (int) (lp.width / 1.5f);
            holder.image.setLayoutParams(lp);
        } else {
            // Recycled rows carry the holder set by setTag below, so findViewById runs only for
            // newly inflated rows.
            holder = (ListItemViewHolder) convertView.getTag();
        }

        ContactUsCategory category = activity.categories.get(position); // get category from 'position'

        // 1 fits the whole image into the thumbnail, anything else center-crops it
        int isFit = category.fitImage;
        if (isFit == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // updating category name
        holder.nameLabel.setText(category.name);

        // updating thumbnail
        if (null != category.image) {
            holder.image.setImageUrl(category.image.url, imageLoader);
        } else {
            // Without an image, the placeholder becomes the default, the URL is cleared so a
            // recycled row drops any earlier row's picture or request, and the placeholder is set
            // directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // updating detail
        String detail = category.detail;
        // Details of 150 characters or more are cut to their first 150 plus "...". A 200-character
        // detail shows as 153 characters, and one of exactly 150 also gains the dots.
        if (category.detail.length() >= 150) {
            detail = String.format("%s...", category.detail.substring(0, 150));
        }
        holder.detailLabel.setText(detail);

        // Name and detail colours come from the app's primary and secondary colours on every bind.
        holder.nameLabel.setTextColor(activity.app.primaryColor);
        holder.detailLabel.setTextColor(activity.app.secondaryColor);

        convertView.setTag(holder);

        return convertView;
    }

}
