/*
 * Lets the user choose how much of their point balance to redeem as a discount on the current
 * cart. applyBackgrounds reads shared MyApplication state: it sums the cart items plus the cost of
 * the selected shipping method, converts the shop's points into a maximum through the per-currency
 * rate, and caps that maximum by the configured limit. It then sets up a NumberPicker from 0 to
 * that maximum, preselected from any redemption already on the cart, and gives the OK button to
 * PointRedemptionConfirmListener.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.widget.NumberPicker;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.component.ButtonPlus;
import com.garronia.component.NumberPickerPlus;
import com.garronia.component.TextViewPlus;
import com.garronia.module.ModuleLocator;
import com.garronia.model.CartItem;
import com.garronia.model.ShippingMethod;
import com.garronia.single_theme.AbstractActivity;

import java.text.DecimalFormat;
import java.util.Locale;

public class PointDiscountRedemptionActivity extends AbstractActivity {
    protected String className = PointDiscountRedemptionActivity.class.getSimpleName();
    private TextViewPlus currentPointLabel;
    private TextViewPlus redemptionRateLabel;
    private ButtonPlus okButton;
    NumberPickerPlus pointPicker;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        DecimalFormat formatter = new DecimalFormat("###,###,##0");

        currentPointLabel = (TextViewPlus) findViewById(R.id.lblCurrentPoint);
        redemptionRateLabel = (TextViewPlus) findViewById(R.id.lblRedemptionRate);
        pointPicker = (NumberPickerPlus) findViewById(R.id.numberPicker);
        okButton = (ButtonPlus) findViewById(R.id.btnOK);

        double subtotal = 0;
        if (MyApplication.cartItems != null) {
            for (int i = 0; i < MyApplication.cartItems.size(); i++) {
                CartItem orderItem = MyApplication.cartItems.get(i);
                // Prices are stored as strings and parsed here; 2 × "150.00" adds 300.
                subtotal += orderItem.quantity * Double.parseDouble(orderItem.product.price);
            }
        }

        double shipping = 0;
        if (MyApplication.shippingMethods != null) {
            for (int i = 0; i < MyApplication.shippingMethods.size(); i++) {
                ShippingMethod method = MyApplication.shippingMethods.get(i);
                // Only the method whose id matches the cart's shippingMethod counts; with no
                // match, shipping stays 0.
                if (MyApplication.cart != null &&
                        MyApplication.cart.shippingMethod == method.id) {
                    shipping = method.cost;
                }
            }
        }

        subtotal += shipping;

        int maxPoint = 0;
        // Integer division converts points to currency units: 1005 points at rate 10 give 100. A
        // rate of 0 or less leaves the maximum at 0.
        if (MyApplication.pointSetting.getUsingRatePerCurrency() > 0) {
            maxPoint = ModuleLocator.currentShop.point / MyApplication.pointSetting.getUsingRatePerCurrency();
        }

        // The discount may not exceed the configured percentage of the order total
        if (MyApplication.pointSetting.getUsingLimitPercent() != 0 &&
                MyApplication.pointSetting.getUsingLimitPercent() != 100) {

            // For example, a 20% limit on a 300 total gives 60, so a maximum of 100 is lowered to
            // 60.
            double pointPercent = MyApplication.pointSetting.getUsingLimitPercent() / 100f;
            if (maxPoint > (subtotal * pointPercent)) {
                maxPoint = (int) (subtotal * pointPercent);
            }
        } else {
            // A limit of 0 or 100 caps the discount at the whole total, cut to an int.
            if (maxPoint > subtotal) {
                maxPoint = (int) subtotal;
            }
        }

        currentPointLabel.setText(String.format(Locale.getDefault(), getString(R.string.your_current_point), formatter.format(ModuleLocator.currentShop.point)));
        redemptionRateLabel.setText(String.format(Locale.getDefault(), getString(R.string.point_redemption_ecommerce_rate), MyApplication.pointSetting.getUsingRatePerCurrency(), app.currencyInfo.currency, app.currencyInfo.currency, formatter.format(maxPoint)));
        pointPicker.setMinValue(0);
        pointPicker.setMaxValue(maxPoint);

        if (MyApplication.cart.pointRedeem > 0 &&
                MyApplication.pointSetting.getUsingRatePerCurrency() > 0) {
            // The stored redemption is in points, so it is converted back to picker units: 500
            // points at rate 10 selects 50.
            pointPicker.setValue(MyApplication.cart.pointRedeem / MyApplication.pointSetting.getUsingRatePerCurrency());
        } else {
            pointPicker.setValue(maxPoint);
        }
        // Blocks focus on the picker's children, so the value cannot be typed through its inner
        // text field.
        pointPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        okButton.setOnClickListener(new PointRedemptionConfirmListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_discount_redemption);

        if (redirected) return;

        applyBackgrounds();

        setHeaderTitle(getString(R.string.redeem_discount_title));
    }


}
