/*
 * Lists the user's shipping addresses in an expandable list during checkout. The screen opens only
 * when the shared cart in MyApplication has items; otherwise it sends the user to the cart screen
 * and closes. Addresses are fetched on creation and on refresh. deleteAddress removes one by uuid
 * and sends its result to a separate callback. Pressing back asks whether to return to the cart
 * instead of leaving at once.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.User;
import com.garronia.model.UserAddress;
import com.garronia.single_theme.AbstractActivity;

import java.util.List;

public class ShippingAddressListActivity extends AbstractActivity {
    protected String tag = ShippingAddressListActivity.class.getSimpleName();
    ShippingAddressAdapter adapter;
    List<UserAddress> addresses;
    ExpandableListView addressList;
    /**
     * Both selection indexes start at -1, before any group or child is chosen.
     */
    int selectedGroup = -1;
    int selectedChild = -1;

    private void loadAddresses() {
        // The fetched addresses are handed to AddressListRefreshCallback, which is built with this
        // activity.
        User.getUserAddresses(this, tag, new AddressListRefreshCallback(this));
    }

    public void deleteAddress(String uuid) {
        // The delete result goes to AddressListLoadCallback, not to the callback loadAddresses
        // uses.
        User.deleteUserAddress(this, uuid, tag, new AddressListLoadCallback(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addressList = findViewById(R.id.listView);
        adapter = new ShippingAddressAdapter(this, this);
        addressList.setAdapter(adapter);
        // Group clicks go to GroupClickBlocker2 and child clicks to AddressChildClickListener.
        addressList.setOnGroupClickListener(new GroupClickBlocker2(this));
        addressList.setOnChildClickListener(new AddressChildClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Yes goes through CartRedirectClickListener; No has a null listener, so it only dismisses
        // the dialog and the user stays here.
        new AlertDialog.Builder(this)
                .setTitle(R.string.order_back_to_cart)
                .setMessage(getString(R.string.order_back_to_cart_ask))
                .setPositiveButton(R.string.yes, new CartRedirectClickListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_list);
        if (!redirected) {
            // With a null cart, null items or zero items, the cart screen opens and this activity
            // finishes without loading addresses.
            if (MyApplication.cart == null || MyApplication.cartItems == null || MyApplication.cartItems.size() <= 0){
                Intent orderActivity = new Intent(this, ProductCartActivity.class);
                startActivity(orderActivity);
                finish();
            } else {
                setHeaderTitle(getString(R.string.shipping_address));
                applyBackgrounds();
                loadAddresses();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, including when the activity was redirected.
        trackScreen("Shipping address list");
    }

    @Override
    public void refresh(View v) {
        loadAddresses();
    }
}
