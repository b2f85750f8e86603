/*
 * A TextView styled in code as a badge. The constructor fills in the count at once from
 * MyApplication.cart, and update must be called again whenever the cart changes, since nothing
 * here watches it. On attach the badge pins itself to its parent's bottom right when that parent
 * is a RelativeLayout, and a tap starts ProductCartActivity.
 */
package com.garronia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.module.product_feed.ProductCartActivity;

/**
 * Floating cart badge that product screens add to their root layout. It shows how many items the
 * cart holds and opens the shopping cart when tapped.
 */
public class CartBadgeView extends TextView implements View.OnClickListener {

    public CartBadgeView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.cart_badge_background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // getDimension returns pixels as a float; the cast drops the fraction.
        int padding = (int) getResources().getDimension(R.dimen.cart_badge_padding);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
        // Reading the cart here means a badge created after the cart has loaded shows the right
        // count without any extra call.
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In a RelativeLayout root the badge floats over the bottom right corner of the screen.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int margin = (int) getResources().getDimension(R.dimen.cart_badge_margin);
            params.setMargins(margin, margin, margin, margin);
            // Setting the params again makes the new rules and margins take effect in the next
            // layout pass.
            setLayoutParams(params);
        }
    }

    public void setBadgeCount(int count) {
        // The count fills the cart_badge_count string resource, so that resource's format decides
        // the visible text.
        setText(getContext().getString(R.string.cart_badge_count, count));
    }

    /**
     * Shows the item count of the cart cached in MyApplication (0 before any cart is loaded).
     */
    public void update() {
        setBadgeCount(MyApplication.cart != null ? MyApplication.cart.totalQuantity : 0);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), ProductCartActivity.class));
    }
}
