/*
 * Shows the chosen shipping address and the order total, then submits the order for the cart held
 * in MyApplication. onCreate sends the user to ProductCartActivity when the cart is missing or
 * empty, and to ShippingAddressListActivity when no shipping_address extra was passed. Otherwise
 * applyBackgrounds fills the labels and computes the total. sendOrderAction asks for confirmation,
 * and placeOrder sends the address id and the message text through Cart.confirmOrder with
 * OrderConfirmCallback.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.UserAddress;
import com.garronia.single_theme.AbstractActivity;

import java.text.DecimalFormat;

public class ConfirmOrderActivity extends AbstractActivity {

    protected String tag = ConfirmOrderActivity.class.getSimpleName();

    private EditText messageInput;

    /**
     * Read from the intent in onCreate; both applyBackgrounds and placeOrder dereference it, so
     * both rely on it having been set there.
     */
    private UserAddress shippingAddress;

    public void backAction (View view) {
        this.onBackPressed();
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        TextView nameLabel = (TextView) findViewById(R.id.lblName);
        TextView emailLabel = (TextView) findViewById(R.id.lblEmail);
        TextView telephoneLabel = (TextView) findViewById(R.id.lblTelephone);
        TextView addressLabel = (TextView) findViewById(R.id.lblAddress);
        TextView totalPriceLabel = (TextView) findViewById(R.id.lblTotalPrice);

        Typeface mainfont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);

        btnBack.setTypeface(mainfont);
        btnConfirm.setTypeface(mainfont);

        nameLabel.setText(shippingAddress.name);
        emailLabel.setText(shippingAddress.email);
        telephoneLabel.setText(shippingAddress.telephone);
        addressLabel.setText(shippingAddress.address);

        messageInput = (EditText) findViewById(R.id.txtMessage);

        double price = 0;

        // Each product price is parsed from text and multiplied by its quantity, and a price that
        // is not a number throws NumberFormatException. Example: two items at "10.50" add 21.0.
        for (int i=0; i < MyApplication.cartItems.size(); i++) {
            CartItem cartItem = MyApplication.cartItems.get(i);

            price += Double.parseDouble(cartItem.product.price) * cartItem.quantity;
        }

        /* Shipping cost */
        for (int i=0; i< MyApplication.shippingMethods.size(); i++) {
            ShippingMethod shippingMethod = MyApplication.shippingMethods.get(i);

            // Only the first method whose id matches the cart's choice adds its cost, and with no
            // match no shipping is charged. Continuing the example, a cost of 5 gives 26.0.
            if (shippingMethod.id == MyApplication.cart.shippingMethod) {
                price += shippingMethod.cost;

                break;
            }
        }

        /* Calculate reward point */
        int discount = 0;

        if (MyApplication.cart.pointRedeem > 0 && MyApplication.pointSetting.getUsingRatePerCurrency() > 0) {
            // Integer division truncates: 250 points at a rate of 100 give a discount of 2, so
            // 26.0 becomes 24.0. With no points or a rate of zero there is no discount, which also
            // avoids dividing by zero.
            discount = MyApplication.cart.pointRedeem / MyApplication.pointSetting.getUsingRatePerCurrency();
        }

        // Always shows two decimals with comma grouping, so 1234.5 prints as 1,234.50; below 1 the
        // integer part is dropped, so 0.5 prints as .50.
        DecimalFormat df = new DecimalFormat("###,###,###.00");

        totalPriceLabel.setText(String.format("%s%s", app.currencyInfo.currency, df.format(price-discount)));
    }

    @Override
    public void onBackPressed () {
        new AlertDialog.Builder(this)
                .setTitle(R.string.cart_back_to_review_address)
                .setMessage(getString(R.string.cart_back_to_review_address_ask))
                .setPositiveButton(R.string.yes, new ConfirmOrderRetryListener(this))
                .setNegativeButton(R.string.no, null).show();
    }

    final void returnToAddressList() {
        startActivity(new Intent (this, ShippingAddressListActivity.class));

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);

        if (!redirected) {
            Bundle bundle = getIntent().getExtras();

            if (MyApplication.cart != null && MyApplication.cartItems != null && MyApplication.cartItems.size() > 0) {
                if (bundle != null && bundle.containsKey("shipping_address")) {
                    shippingAddress = bundle.getParcelable("shipping_address");

                    applyBackgrounds();

                    setHeaderTitle(getString(R.string.order_confirm));
                }
                else {
                    // The alert is shown, and then this screen finishes right away in favour of
                    // the address list.
                    showAlert(getString(R.string.error_invalid_shipping_address),
                            getString(R.string.error_invalid_shipping_address_desc));

                    returnToAddressList();
                }
            }
            else {
                startActivity(new Intent (this, ProductCartActivity.class));

                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Confirm Order - Checkout Cart");
    }

    final void placeOrder() {
        String addressID = shippingAddress.id;

        // Below versionCode 6, the numeric legacyId converted to text is sent instead of id.
        if (app.currencyInfo.versionCode < 6) {
            addressID = String.valueOf(shippingAddress.legacyId);
        }

        /* Send order request */
        Cart.confirmOrder(this,
                addressID,
                messageInput.getText().toString(),
                tag, new OrderConfirmCallback(this));
    }

    public void sendOrderAction (View view) {
        // A yes hands the decision to ConfirmOrderCancelListener; a no just closes the dialog, and
        // nothing is sent from here.
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_confirm)
                .setMessage(getString(R.string.order_confirm_ask))
                .setPositiveButton(R.string.yes, new ConfirmOrderCancelListener(this))
                .setNegativeButton(R.string.no, null).show();
    }
}
