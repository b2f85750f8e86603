/*
 * Backs the coupon list view with whichever of the activity's three lists matches the checked menu
 * tab: coupons, my coupons or history. getCount, getItem and getView all read the checked tab at
 * call time, so switching tabs and calling notifyDataSetChanged is enough to show another list.
 * Rows are inflated once and then reused through a ViewHolder kept in each row's tag.
 */
package com.garronia.module.coupon;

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
import com.garronia.model.Coupon;

class CouponListAdapter extends BaseAdapter {

    private ImageLoader imageLoader;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Both fonts are read from the app's assets once per adapter and shared by every row it binds.
     */
    private Typeface boldFont, regularFont;

    final Coupon05Activity activity;

    public CouponListAdapter(Coupon05Activity act, Context context) {
        super();
        activity = act;
        imageLoader = MyApplication.getInstance().getImageLoader();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        boldFont = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularFont = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    /**
     * Returns null when no known tab is checked. A position past the checked list's size throws
     * from the list's get.
     */
    public Coupon getCouponAt(int position) {
        Coupon coupon = null;

        if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuCoupon) {
            coupon = activity.coupons.get(position);
        } else if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
            coupon = activity.myCoupons.get(position);
        } else if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
            coupon = activity.historyCoupons.get(position);
        }

        return coupon;
    }

    public void refresh() {

    }

    @Override
    public int getCount() {

        if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuCoupon) {
            return activity.coupons.size();
        } else if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuMyCoupon) {
            return activity.myCoupons.size();
        } else if (activity.menuGroup.getCheckedRadioButtonId() == R.id.menuHistory) {
            return activity.historyCoupons.size();
        } else {
            // With no matching tab the list has zero rows, so getView is never asked for a row
            // that getCouponAt would resolve to null.
            return 0;
        }

    }

    @Override
    public Object getItem(int i) {
        return getCouponAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, not a coupon id, so it changes whenever the tab or the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            // A fresh row is inflated and its child views are looked up once; reused rows take the
            // holder from their tag instead.
            view = inflater.inflate(R.layout.cell_list_layout, viewGroup, false);
            holder = new ViewHolder(this);
            holder.thumbnail = (NetworkImageView)view.findViewById(R.id.imgItem);
            holder.nameView = (TextView)view.findViewById(R.id.lblName);
            holder.detailView = (TextView)view.findViewById(R.id.lblDetail);
            holder.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
            // The progress bar is hidden only when the row is created; nothing in this adapter
            // shows it again.
            holder.progressBar.setVisibility(View.GONE);
            holder.nameView.setTypeface(boldFont);
            holder.detailView.setTypeface(regularFont);

            ViewGroup.LayoutParams imgParam = holder.thumbnail.getLayoutParams();
            // Height becomes two thirds of the layout width, so a 300 px wide image gets 200 px.
            // This needs the layout to give the image a fixed width.
            imgParam.height = (int)(imgParam.width/1.5f);
            holder.thumbnail.setLayoutParams(imgParam);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // The tag is written on every bind; for a reused row it simply stores the same holder
        // again.
        view.setTag(holder);

        Coupon coupon = getCouponAt(position);

        // A fitImage of 1 shows the whole image inside the box; any other value crops the image to
        // fill it.
        if (coupon.fitImage == 1) {
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.nameView.setText(coupon.name);
        holder.detailView.setText(com.garronia.util.HtmlText.toPlainText(coupon.detail));

        holder.nameView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);

        if (coupon.image != null) {
            // NetworkImageView starts the load and drops any earlier request this reused row still
            // held.
            holder.thumbnail.setImageUrl(coupon.image.url, imageLoader);
        } else {
            // With no image, the default is set and the URL is cleared, so a reused row drops its
            // previous coupon's request. The placeholder is then set directly so it shows at once.
            holder.thumbnail.setDefaultImageResId(R.drawable.noimage_3column);
            holder.thumbnail.setImageUrl(null, imageLoader);
            holder.thumbnail.setImageResource(R.drawable.noimage_3column);
        }

        return view;
    }

}
