/*
 * Supplies ContactUs01Activity's list with one row per entry of its items list, which is read on
 * every call so a reload only needs notifyDataSetChanged. getView inflates or recycles a row,
 * using a ContactViewHolder stored as the tag, and sets name and value. It then shows either the
 * entry's remote image or a bundled icon picked by type, and moves the text block right of
 * whichever image is visible.
 */
package com.garronia.module.contactus;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.CustomOption;

class ContactAdapter extends BaseAdapter {

    final ContactUs01Activity activity;
    /**
     * The application-wide image loader is passed to each NetworkImageView when its URL is set.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    ContactAdapter(ContactUs01Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads activity.items directly, so position must be within getCount() and the list must be
     * non-null.
     */
    public CustomOption getContactAt(int position) {
        return activity.items.get(position);
    }

    @Override
    public int getCount() {
        // Before the first successful load, items is null and the list shows no rows.
        return activity.items == null ? 0 : activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getContactAt(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so stable ids are not available from this adapter.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ContactViewHolder vh;

        // Only newly inflated rows do the view lookups and typeface setup. Recycled rows take the
        // holder from their tag and keep the typefaces already applied.
        if (view == null) {
            view = activity.inflater.inflate(R.layout.cell_contactus_01, parent, false);

            vh = new ContactViewHolder(this);
            vh.callingImage = (NetworkImageView) view.findViewById(R.id.imgCalling);
            vh.iconImage = (ImageView) view.findViewById(R.id.imgIconStandard);
            vh.telephoneLabel = (TextView) view.findViewById(R.id.lblTelephone);

            vh.detailLayout = (LinearLayout) view.findViewById(R.id.layoutDetail);

            vh.nameLabel = (TextView) view.findViewById(R.id.lblName);
            vh.nameLabel.setTypeface(activity.boldTypeface);

            vh.telephoneLabel.setTypeface(activity.regularTypeface);

            if (vh.extraLabel != null)
                vh.extraLabel.setTypeface(activity.boldTypeface);
        }
        else {
            vh = (ContactViewHolder)view.getTag();
        }
        // Recycled rows get back the same holder they already carried.
        view.setTag(vh);

        CustomOption data = this.getContactAt(position);
        vh.nameLabel.setText(data.name);
        vh.telephoneLabel.setText(data.value);

        // Each branch resets the anchor and both visibilities, since a recycled row may hold the
        // opposite layout from its previous entry.
        if (data.image == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.detailLayout.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // removeRule exists only from API 17. Below that, addRule for the same verb
                // replaces the previous anchor by itself.
                params.removeRule(RelativeLayout.RIGHT_OF);
            }
            // With no remote image, the text block starts right of the bundled icon.
            params.addRule(RelativeLayout.RIGHT_OF, R.id.imgIconStandard);
            vh.detailLayout.setLayoutParams(params);

            vh.callingImage.setVisibility(View.GONE);
            vh.iconImage.setVisibility(View.VISIBLE);

            // Icons are shared between "calling" and "dial" and between "website" and "browser". A
            // type outside the listed ones sets no icon here.
            if (data.type.equals("calling") || data.type.equals("dial")) {
                vh.iconImage.setImageResource(R.drawable.contactus_calling_icon);
            } else if (data.type.equals("email")) {
                vh.iconImage.setImageResource(R.drawable.contactus_email_icon);
            } else if (data.type.equals("website") || data.type.equals("browser")) {
                vh.iconImage.setImageResource(R.drawable.contactus_world_icon);
            } else if (data.type.equals("line")) {
                vh.iconImage.setImageResource(R.drawable.contactus_line_icon);
            } else if (data.type.equals("other")) {
                vh.iconImage.setImageResource(R.drawable.contactus_other_icon);
            }
        }
        else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.detailLayout.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.removeRule(RelativeLayout.RIGHT_OF);
            }
            // With a remote image, the text block starts right of the network image, which then
            // loads the URL through the shared loader.
            params.addRule(RelativeLayout.RIGHT_OF, R.id.imgCalling);
            vh.detailLayout.setLayoutParams(params);

            vh.callingImage.setVisibility(View.VISIBLE);
            vh.iconImage.setVisibility(View.GONE);

            vh.callingImage.setImageUrl(data.image.url, imageLoader);
        }

        return view;
    }

}
