/*
 * Feeds a ListView with one row per entry of the owning Calling05Activity's contacts list. Every
 * call reads that list afresh, so the activity can swap it and call notifyDataSetChanged. getView
 * recycles rows through a CallingViewHolder kept as the view's tag and fills in name and value. It
 * then shows either a network image or a built-in icon chosen by the entry's type, and re-anchors
 * the text block to whichever image is visible.
 */
package com.garronia.module.calling;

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

class CallingAdapter extends BaseAdapter {

    final Calling05Activity activity;
    /**
     * One shared application image loader is handed to every NetworkImageView this adapter fills.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    CallingAdapter(Calling05Activity activity) {
        this.activity = activity;
    }

    /**
     * Indexes straight into activity.contacts, so position must be below getCount(), and a null
     * list throws here.
     */
    public CustomOption getContactAt(int position) {
        return activity.contacts.get(position);
    }

    @Override
    public int getCount() {
        // A null list, as before the first load finishes, counts as zero rows instead of failing.
        return activity.contacts == null ? 0 : activity.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContactAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so stable ids are not available from this adapter.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallingViewHolder vh;

        // A freshly inflated row has its child views looked up and its fonts set once. A recycled
        // row reuses the holder from its tag, and the fonts set earlier stay in place.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.cell_calling_05, parent, false);

            vh = new CallingViewHolder(this);
            vh.callingImage = (NetworkImageView) convertView.findViewById(R.id.imgCalling);
            vh.telephoneLabel = (TextView) convertView.findViewById(R.id.lblTelephone);
            vh.iconImage = (ImageView) convertView.findViewById(R.id.imgIconStandard);

            vh.detailLayout = (LinearLayout) convertView.findViewById(R.id.layoutDetail);

            vh.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            vh.nameLabel.setTypeface(activity.boldFont);

            vh.telephoneLabel.setTypeface(activity.regularFont);

            if (vh.extraLabel != null)
                vh.extraLabel.setTypeface(activity.boldFont);
        }
        else {
            vh = (CallingViewHolder) convertView.getTag();
        }
        // On recycled rows this stores the same holder the tag already had.
        convertView.setTag(vh);

        CustomOption data = getContactAt(position);
        vh.nameLabel.setText(data.name);
        vh.telephoneLabel.setText(data.value);

        // Both branches set the anchor rule and both visibilities, because a recycled row may
        // still carry the other branch's state.
        if (data.image != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.detailLayout.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // removeRule only exists from API 17, so older versions skip it and rely on
                // addRule overwriting the anchor for the same verb.
                params.removeRule(RelativeLayout.LEFT_OF);
            }
            // With a remote image, the text block sits to the left of the network image.
            params.addRule(RelativeLayout.LEFT_OF, R.id.imgCalling);
            vh.detailLayout.setLayoutParams(params);

            vh.callingImage.setVisibility(View.VISIBLE);
            vh.iconImage.setVisibility(View.GONE);

            vh.callingImage.setImageUrl(data.image.url, imageLoader);
        }
        else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.detailLayout.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.removeRule(RelativeLayout.LEFT_OF);
            }
            // Without a remote image, the text block is anchored left of the built-in icon
            // instead.
            params.addRule(RelativeLayout.LEFT_OF, R.id.imgIconStandard);
            vh.detailLayout.setLayoutParams(params);

            vh.callingImage.setVisibility(View.GONE);
            vh.iconImage.setVisibility(View.VISIBLE);

            // The entry type picks the icon: "calling" and "dial" share one, as do "website" and
            // "browser". Any other type sets no icon here.
            if (data.type.equals("calling") || data.type.equals("dial")) {
                vh.iconImage.setImageResource(R.drawable.smart_phone_green);
            } else if (data.type.equals("email")) {
                vh.iconImage.setImageResource(R.drawable.contactus_email);
            } else if (data.type.equals("website") || data.type.equals("browser")) {
                vh.iconImage.setImageResource(R.drawable.contactus_website);
            } else if (data.type.equals("line")) {
                vh.iconImage.setImageResource(R.drawable.contactus_line);
            } else if (data.type.equals("other")) {
                vh.iconImage.setImageResource(R.drawable.contactus_other);
            }
        }

        return convertView;
    }
}
