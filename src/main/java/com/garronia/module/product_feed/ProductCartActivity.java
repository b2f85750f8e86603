/*
 * Shows the shopping cart as an expandable list whose sections depend on the current cart data.
 * rebuildList numbers each present section in a package-visible row field, leaves absent ones at
 * 999, and hands this activity to ProductCartAdapter. Loading the cart, changing a quantity,
 * picking a shipping method or country, and redeeming points all go through Cart static calls,
 * each with its own handler class. Login, shipping-country and point-redemption screens report
 * back through onActivityResult using the three request codes.
 */
package com.garronia.module.product_feed;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.dialog.QuantityUpdateListener;
import com.garronia.module.ModuleLocator;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.Country;
import com.garronia.single_theme.AbstractActivity;

public class ProductCartActivity extends AbstractActivity implements QuantityUpdateListener {
    protected String className = ProductCartActivity.class.getSimpleName();
    /**
     * Request codes are compared in onActivityResult; they are mutable statics, so changing one
     * here changes it for every caller.
     */
    public static int REQUEST_LOGIN = 3000;
    public static int REQUEST_SHIPPING_COUNTRY = 4000;
    public static int REQUEST_POINT_REDEEM = 5000;
    private ExpandableListView listView;
    int itemCount;
    /**
     * 999 marks a section as absent; itemCount holds the number of sections actually present.
     */
    int cartItemsRow = 999;
    int summaryRow = 999;
    int shippingRow = 999;
    int totalRow = 999;

    int pointsRow = 999;

    int couponRow = 999;
    int feeRow = 999;
    private ProductCartAdapter adapter;
    /**
     * The layout from the previous rebuild, used to decide whether the current adapter can be
     * reused.
     */
    private int lastCartItemsRow = 999;
    private int lastSummaryRow = 999;
    private int lastShippingRow = 999;
    private int lastTotalRow = 999;

    private int lastPointsRow = 999;

    private int lastCouponRow = 999;
    private int lastFeeRow = 999;

    /**
     * Every section goes back to absent, so any section not assigned in this pass stays absent.
     */
    private void resetRows() {
        cartItemsRow = 999;
        summaryRow = 999;

        couponRow = 999;

        shippingRow = 999;
        totalRow = 999;
        feeRow = 999;
        pointsRow = 999;
    }

    // Assigns the list section indexes; the adapter is only recreated when the layout changed
    final void rebuildList() {
        resetRows();
        itemCount = 0;

        // The cart counts as empty only when the item list exists and has no entries; a null list
        // still counts as having an order.
        boolean hasOrder = true;
        if (MyApplication.cart != null) {
            if (app.cartItems != null &&
                    app.cartItems.size() == 0) {
                hasOrder = false;
            }

            if (!hasOrder) {
                // An empty cart, like a missing cart, is shown as a single section with every
                // index left at 999.
                itemCount++;
            } else {
                // Sections are numbered in order: items, coupon, shipping, total, points, fee. For
                // example, with two coupons and no shipping methods, items is 0, coupon is 1 and
                // total is 2.
                cartItemsRow = itemCount++;

                if (MyApplication.countries != null && MyApplication.countries.size() > 1) {
                    couponRow = itemCount++;
                }

                if (app.shippingMethods != null && app.shippingMethods.size() > 0) {
                    shippingRow = itemCount++;
                }

                totalRow = itemCount++;

                // pointsRow needs points to earn, a current shop and a nonzero earning plan.
                if (MyApplication.cart.point > 0 && ModuleLocator.currentShop != null) {
                    if (MyApplication.pointSetting.getEarningPlan() != 0) {
                        pointsRow = itemCount++;
                    }
                }

                // The fee section needs at least one item; when the item list is null, the other
                // sections are built but this one is not.
                if (app.cartItems != null && app.cartItems.size() > 0) {
                    feeRow = itemCount++;
                }

            }
        } else {
            itemCount++;
        }

        // A layout that keeps the same indexes only refreshes the data. If, say, pointsRow goes
        // from 3 to 999, a new adapter is set.
        if (adapter != null &&
                lastCartItemsRow == cartItemsRow &&
                lastSummaryRow == summaryRow &&
                lastCouponRow == couponRow &&
                lastShippingRow == shippingRow &&
                lastTotalRow == totalRow &&
                lastFeeRow == feeRow &&
                lastPointsRow == pointsRow) {

            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else {
            adapter = new ProductCartAdapter(this);
            listView.setAdapter(adapter);
        }

        // Saved after the decision above, so the next rebuild compares against this layout.
        lastCartItemsRow = cartItemsRow;
        lastSummaryRow = summaryRow;
        lastCouponRow = couponRow;
        lastShippingRow = shippingRow;
        lastTotalRow = totalRow;
        lastFeeRow = feeRow;

        lastPointsRow = pointsRow;
    }

    private void loadCart() {
        Cart.getCart(this, true, className, new ProductCartLoadHandler(this));
    }

    @Override
    public void updateQuantity(DialogFragment dialogFragment, CartItem orderItem, int quantity) {
        // The quantity is changed locally first, then sent to the server.
        orderItem.quantity = quantity;

        String id = orderItem.product.uuid;
        // Versions below 6 identify products by numeric id instead of uuid.
        if (app.currencyInfo.versionCode < 6) {
            id = String.valueOf(orderItem.product.id);
        }

        updateCartItem(id, orderItem.quantity);
    }

    public void setShippingCountry(String newCountryId) {
        Cart.selectShippingMethod(this, newCountryId, className, new ShippingErrorCartLoadHandler(this));
    }

    public void updateCartItem(String productId, int quantity) {
        // Quantity updates use the same add-to-cart call, with the given quantity and an empty
        // first argument.
        Cart.addToCart(this, "", productId, quantity, className, new GenericCartLoadHandler(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        listView = (ExpandableListView) findViewById(R.id.listView);
        // Group headers ignore clicks; child rows go to ShippingOptionClickListener.
        listView.setOnGroupClickListener(new GroupClickBlocker(this));
        listView.setOnChildClickListener(new ShippingOptionClickListener(this));
        rebuildList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful login without a current shop cannot check out, so an alert is shown
                // instead of reloading.
                if (ModuleLocator.currentShop != null) {
                    loadCart();
                } else {
                    showAlert(getString(R.string.error_login_required), getString(R.string.error_login_required_for_checkout));
                }
            }
        } else if (requestCode == REQUEST_SHIPPING_COUNTRY) {
            if (resultCode == Activity.RESULT_OK &&
                    data != null &&
                    data.hasExtra("shipping_country")) {

                Country country = data.getParcelableExtra("shipping_country");
                if (country != null) {
                    // The server is called only when the chosen country differs from the cart's
                    // current one.
                    if (MyApplication.cart != null &&
                            !country.getCountryCode().equals(MyApplication.cart.shippingCountry)) {
                        Cart.changeShippingCountry(this, country.getCountryCode(), className, new ProductCartReloadHandler(this));
                    }
                }
            }
        } else if (requestCode == REQUEST_POINT_REDEEM) {
            if (resultCode == Activity.RESULT_OK) {
                // If the extra is missing, 0 points is sent.
                int selectedPoint = data.getIntExtra("point_redeem", 0);

                Cart.redeemPoint(this, selectedPoint, className, new ProductCartSyncHandler(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cart);

        if (redirected) return;

        // Must run before loadCart, because it assigns listView, which rebuildList uses.
        applyBackgrounds();
        setHeaderTitle(getString(R.string.shopping_cart));

        loadCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Shopping Cart");
    }

    @Override
    public void refresh(View view) {
        loadCart();
    }

}
