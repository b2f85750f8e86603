/*
 * Feeds contact options to a ListView, reading rows straight from the owning activity's contacts
 * list, so a replaced list shows once notifyDataSetChanged runs. getView inflates cell_calling_02
 * only for new cells and keeps their child views in a Calling02ViewHolder stored as the view's
 * tag. Each row then shows its name and value, plus either a remote image loaded through Volley or
 * a built-in icon picked by contact type. The detail block is re-anchored beside whichever image
 * is visible.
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

class Calling02Adapter extends BaseAdapter
{
    final Calling02Activity activity;
    /**
     * Taken from the application object when the adapter is created; every row's NetworkImageView
     * loads through this one loader.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    Calling02Adapter(Calling02Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Reads the activity's list at call time, so the position must be below getCount(); calling
     * this while contacts is null throws.
     */
    public CustomOption getContact(int position)
    {
        return this.activity.contacts.get(position);
    }

    @Override
    public int getCount()
    {
        // A null list, as before the first result arrives, gives zero rows instead of an
        // exception.
        return (this.activity.contacts == null) ? 0 : this.activity.contacts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.getContact(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, and BaseAdapter's hasStableIds() stays false, so these ids carry
        // no meaning.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        Calling02ViewHolder holder = null;

        // Only a new cell pays for inflation, view lookup and typeface setup; recycled cells skip
        // all three.
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.cell_calling_02, parent, false);
            holder = new Calling02ViewHolder(this);

            holder.networkImage = (NetworkImageView) view.findViewById(R.id.imgCalling);
            holder.telephoneLabel = (TextView) view.findViewById(R.id.lblTelephone);
            holder.standardIcon = (ImageView) view.findViewById(R.id.imgIconStandard);
            holder.detailLayout = (LinearLayout) view.findViewById(R.id.layoutDetail);
            holder.nameLabel = (TextView) view.findViewById(R.id.lblName);

            holder.nameLabel.setTypeface(this.activity.boldFont);
            holder.telephoneLabel.setTypeface(this.activity.regularFont);

            if (holder.extraLabel != null) holder.extraLabel.setTypeface(this.activity.boldFont);
        }
        else {
            holder = (Calling02ViewHolder) view.getTag();
        }

        // Setting the tag on both paths keeps the holder attached for the next time this cell is
        // recycled.
        view.setTag(holder);

        // Setting Property

        CustomOption contact = this.getContact(position);

        holder.nameLabel.setText(contact.name);
        holder.telephoneLabel.setText(contact.value);

        // With no image, the built-in icon is shown and the detail block sits to its right.
        if (contact.image == null) {
            RelativeLayout.LayoutParams detailParams = (RelativeLayout.LayoutParams) holder.detailLayout.getLayoutParams();

            // removeRule only exists from API 17, so older devices skip it; addRule then
            // overwrites any RIGHT_OF anchor a recycled cell still holds.
            if (Build.VERSION.SDK_INT >= 17 )
                detailParams.removeRule( RelativeLayout.RIGHT_OF );

            detailParams.addRule( RelativeLayout.RIGHT_OF, R.id.imgIconStandard );
            holder.detailLayout.setLayoutParams(detailParams);


            // Both visibilities are set every time because a recycled cell may last have shown the
            // other view; GONE also frees the hidden view's space.
            holder.networkImage.setVisibility(View.GONE);
            holder.standardIcon.setVisibility(View.VISIBLE);

            // "calling" and "dial" share the phone icon, and "website" and "browser" share the web
            // icon; a type outside these five leaves the drawable unchanged.
            if (contact.type.equals("calling") || contact.type.equals("dial")) {
                holder.standardIcon.setImageResource(R.drawable.smart_phone_blue);
            }
            else if (contact.type.equals("email")) {
                holder.standardIcon.setImageResource(R.drawable.contactus_email);
            }
            else if (contact.type.equals("website") || contact.type.equals("browser")) {
                holder.standardIcon.setImageResource(R.drawable.contactus_website);
            }
            else if (contact.type.equals("line")) {
                holder.standardIcon.setImageResource(R.drawable.contactus_line);
            }
            else if (contact.type.equals("other")) {
                holder.standardIcon.setImageResource(R.drawable.contactus_other);
            }
        }
        else {
            // With an image, the same anchor reset is used, but the block is anchored to the
            // network image.
            RelativeLayout.LayoutParams detailParams = (RelativeLayout.LayoutParams) holder.detailLayout.getLayoutParams();

            if (Build.VERSION.SDK_INT >= 17 )
                detailParams.removeRule( RelativeLayout.RIGHT_OF );

            detailParams.addRule( RelativeLayout.RIGHT_OF, R.id.imgCalling );
            holder.detailLayout.setLayoutParams(detailParams);


            holder.networkImage.setVisibility(View.VISIBLE);
            holder.standardIcon.setVisibility(View.GONE);

            // image.url is the image URL; the shared Volley ImageLoader loads and caches
            // it.
            holder.networkImage.setImageUrl(contact.image.url, this.imageLoader);
        }

        return view;
    }
}
