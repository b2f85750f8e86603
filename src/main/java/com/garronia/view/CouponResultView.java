/*
 * Displays a coupon result in an inflated layout and passes button taps to a registered listener.
 * The constructor inflates the layout into this view, then initViews finds the children and wires
 * the close and detail buttons. setCoupon fills those children from a Coupon, so it can only run
 * after construction.
 */
package com.garronia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CouponResultView extends LinearLayout {
    private View contentView;
    private NetworkImageView image;
    private TextView nameLabel, detailLabel, expiredLabel;
    private ImageView statusImage;

    /**
     * Package-visible and may be null; both click handlers check it, so taps before
     * setOnCouponResultListener is called are ignored.
     */
    CouponResultListener listener;

    public CouponResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this layout, which
        // initViews then searches.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_coupon_result, this);
        initViews();
    }

    private OnClickListener closeListener = new OnClickListener() {
        public void onClick(View v) {
            if (listener != null) listener.onResultClosed();
        }
    };
    private OnClickListener detailListener = new OnClickListener() {
        public void onClick(View v) {
            if (listener != null) listener.onResultMyCoupons();
        }
    };

    private void initViews() {
        ImageView closeButton = (ImageView) contentView.findViewById(R.id.imgClose);
        Button detailButton = (Button) contentView.findViewById(R.id.btnViewDetail);
        image = (NetworkImageView) contentView.findViewById(R.id.img);
        nameLabel = (TextView) contentView.findViewById(R.id.lblName);
        detailLabel = (TextView) contentView.findViewById(R.id.lblDetail);
        expiredLabel = (TextView) contentView.findViewById(R.id.lblExpired);
        statusImage = (ImageView) contentView.findViewById(R.id.imgOneTimeStatus);

        // The font is loaded from the app's assets on every construction and is applied only to
        // the detail button.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "NotoSansThai-Bold.ttf");
        detailButton.setTypeface(typeface);

        closeButton.setOnClickListener(closeListener);
        detailButton.setOnClickListener(detailListener);
    }

    public void setCoupon(Coupon coupon) {
        nameLabel.setText(coupon.name);

        detailLabel.setText(coupon.detail);
        detailLabel.setVisibility(View.GONE);

        // Only a fitImage of exactly 1 fits the whole picture inside the view; any other value
        // crops it to fill.
        if (coupon.fitImage == 1) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Dates arrive as year-month-day and are shown as day, short month name and year in the
        // device locale; text that fails to parse is shown unchanged.
        SimpleDateFormat seoul = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat local = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        try {
            Date dateExpire = seoul.parse(coupon.dateUseExpire);
            expiredLabel.setText(local.format(dateExpire));
        } catch (ParseException e) {
            expiredLabel.setText(coupon.dateUseExpire);
            e.printStackTrace();
        }

        // Without an image, the placeholder drawable is shown instead of a network load.
        if (coupon.image != null) {
            image.setImageUrl(coupon.image.url, MyApplication.getInstance().getImageLoader());
        } else {
            image.setImageResource(R.drawable.noimage_3column);
        }

        // A oneTimeUse of 1 shows the check mark, and any other value shows the cross.
        if (coupon.oneTimeUse == 1) {
            statusImage.setImageResource(R.drawable.check);
        } else {
            statusImage.setImageResource(R.drawable.cross);
        }
    }

    public void setOnCouponResultListener(CouponResultListener listener) {
        this.listener = listener;
    }
}
