/*
 * Shows one order's details in an expandable list and runs payment for that order through the
 * PayPal SDK. onCreate takes the order from the launching intent, builds the list, then
 * reloadOrder fetches the details, which arrive at an OrderDetailCallback. Payment runs
 * showFeeWarning, then startPayPalPayment, which launches PaymentActivity with request code 3000.
 * onActivityResult stores the confirmation through PaypalOfflineDao and hands it to recordPayment,
 * which reports the amount through Order.payWithPaypal. orderItems and receiptAvailable are
 * package-visible fields that this class only reads.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Order;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.data.PaypalOfflineDao;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class OrderDetailActivity extends AbstractActivity {

    /**
     * Passed as the tag argument of every Order request made here.
     */
    protected String tag = OrderDetailActivity.class.getSimpleName();
    int requestCodeUnused = -1;
    int flagF = -1;
    int flagG = -1;
    int flagI = -1;
    int flagH = -1;
    int paypalMode = -1;
    int flagK = -1;
    int countL = 0;
    int countM = 0;

    Order order;
    ExpandableListView expandableList;
    OrderDetailAdapter itemAdapter;
    List<OrderItem> orderItems = new ArrayList<OrderItem>();
    ShippingMethod shippingMethod;
    int itemCount = 0;
    double itemTotal = 0.0;
    /**
     * Static, so one configuration is shared by every instance; each instance's first payment
     * attempt replaces it, and every PayPalService start and PaymentActivity launch passes it on.
     */
    private static PayPalConfiguration payPalConfig;
    /**
     * Set on the first payment attempt, so this instance builds the configuration and starts
     * PayPalService at most once; later attempts reuse payPalConfig.
     */
    private boolean paymentStarted = false;
    /**
     * Read only by showReceipt, which does nothing while this is false.
     */
    boolean receiptAvailable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Setup runs only when the inherited redirected flag is false.
        if (!redirected) {
            // The intent must carry a parcelable under "order"; getExtras() returns null for an
            // intent with no extras, and this line then throws.
            order = getIntent().getExtras().getParcelable("order");
            applyBackgrounds();
            setHeaderTitle(getString(R.string.order_detail));
            reloadOrder();
        }
    }

    private void reloadOrder() {
        if (order != null) {
            String orderIdentifier = order.uuid;
            // Below versionCode 6 the numeric orderId, as text, is sent in place of the uuid; e.g.
            // versionCode 5 with orderId 42 sends "42".
            if (app.currencyInfo.versionCode < 6) {
                orderIdentifier = String.valueOf(order.orderId);
            }
            Order.getOrderDetailAndCheckDeviceToken(this, orderIdentifier, tag, new OrderDetailCallback(this));
        }
    }

    /**
     * When either fee setting is positive, the fee is shown first and OK goes to
     * OrderDetailReloadListener; with no fee, payment starts at once. Example: rate 3.4, constant
     * 0.3, currency "EUR" gives "Additional fee 3.40% + 0.30 EUR".
     */
    public void showFeeWarning() {
        final Context context = this;
        if (app.currencyInfo.paypalFeeRate > 0.0 || app.currencyInfo.paypalFeeConstant > 0.0) {
            String content = "";
            if (app.currencyInfo.paypalFeeRate > 0.0 && app.currencyInfo.paypalFeeConstant > 0.0) {
                content = String.format(Locale.getDefault(), "Additional fee %.2f%% + %.2f %s", app.currencyInfo.paypalFeeRate, app.currencyInfo.paypalFeeConstant, app.currencyInfo.currency);
            } else if (app.currencyInfo.paypalFeeRate > 0.0) {
                content = String.format(Locale.getDefault(), "Additional fee %.2f%%", app.currencyInfo.paypalFeeRate);
            } else if (app.currencyInfo.paypalFeeConstant > 0.0) {
                content = String.format(Locale.getDefault(), "Additional fee %.2f %s", app.currencyInfo.paypalFeeConstant, app.currencyInfo.currency);
            }
            new AlertDialog.Builder(context)
                    .setTitle(R.string.paypal_fee_warning)
                    .setMessage(content)
                    .setPositiveButton("OK", new OrderDetailReloadListener((OrderDetailActivity) context))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            startPayPalPayment();
        }
    }

    public void startPayPalPayment() {
        // Needs PayPal enabled, an order status of 1 or 2, and no earlier attempt in this
        // instance.
        if (app.currencyInfo.paypalEnable == 1 && (order.status == 1 || order.status == 2) && !paymentStarted) {
            paymentStarted = true;
            payPalConfig = new PayPalConfiguration()
                    .environment("live")
                    .clientId(app.currencyInfo.paypalClientId)
            ;
            if (app.currencyInfo.paypalEnableCredit == 1) {
                payPalConfig.acceptCreditCards(true);
            } else {
                payPalConfig.acceptCreditCards(false);
            }
            Intent intent = new Intent(this, PayPalService.class);

            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
            startService(intent);
        }
        // With an empty orderItems nothing is launched, even if the service was started above.
        if (orderItems.size() > 0) {
            PayPalItem[] paypalItems = new PayPalItem[orderItems.size()];
            double amount = 0.0;
            for (int x = 0; x < orderItems.size(); x++) {
                OrderItem item = orderItems.get(x);
                // The price is a string; a non-numeric value makes new BigDecimal here, or
                // Double.parseDouble below, throw NumberFormatException.
                paypalItems[x] = new PayPalItem(item.product.name, item.quantity, new BigDecimal(item.product.price), app.currencyInfo.currencyCode, item.product.code);
                amount += item.quantity * Double.parseDouble(item.product.price);
            }
            // Fee base is shipping plus item sum minus discount. Example: shipping 5, items 20,
            // discount 2 and rate 3 give 23 × 0.03 = 0.69; with constant 0.30 the fee is 0.99.
            double percentFeeAmount = (order.shippingCost + amount - order.discount) * (app.currencyInfo.paypalFeeRate / 100.0);
            double fixedFeeAmount = app.currencyInfo.paypalFeeConstant;
            double feeAmount = percentFeeAmount + fixedFeeAmount;
            String orderName = "";
            if (app.currencyInfo.paypalFeeRate > 0.0 || app.currencyInfo.paypalFeeConstant > 0.0) {
                String feeString = "";
                if (app.currencyInfo.paypalFeeRate > 0.0 && app.currencyInfo.paypalFeeConstant > 0.0) {
                    feeString = String.format(Locale.getDefault(), "(%.2f%% + %s%.2f Fee)", app.currencyInfo.paypalFeeRate, app.currencyInfo.currency, app.currencyInfo.paypalFeeConstant);
                } else if (app.currencyInfo.paypalFeeRate > 0.0) {
                    feeString = String.format(Locale.getDefault(), "(%.2f%% Fee)", app.currencyInfo.paypalFeeRate);
                } else if (app.currencyInfo.paypalFeeConstant > 0.0) {
                    feeString = String.format(Locale.getDefault(), "(%s%.2f Fee)", app.currencyInfo.currency, app.currencyInfo.paypalFeeConstant);
                }
                // %06d pads the order number to six digits, e.g. 123 with rate 3 only gives "OID:
                // #000123 (3.00% Fee)".
                orderName = String.format(Locale.getDefault(), "OID: #%06d %s", order.orderNumber, feeString);
            } else {
                orderName = String.format(Locale.getDefault(), "Order Number: #%06d", order.orderNumber);
            }
            // Each part is rounded to cents on its own, and the total below is the sum of these
            // rounded parts, so it matches the three details passed to PayPalPaymentDetails. With
            // the numbers above: 5.00 + 18.00 + 0.99 = 23.99.
            BigDecimal shippingPart = BigDecimal.valueOf(order.shippingCost).setScale(2, RoundingMode.HALF_UP);
            BigDecimal subtotalPart = BigDecimal.valueOf(amount - order.discount).setScale(2, RoundingMode.HALF_UP);
            BigDecimal feePart = BigDecimal.valueOf(feeAmount).setScale(2, RoundingMode.HALF_UP);
            PayPalPayment payment = new PayPalPayment(shippingPart.add(subtotalPart).add(feePart), app.currencyInfo.currencyCode, orderName, "sale");
            // Yields "<uuid>::000123", tying the PayPal record to this order.
            payment.invoiceNumber(String.format(Locale.getDefault(), "%s::%06d", order.uuid, order.orderNumber)); // order identifier
            payment.custom(String.format(Locale.getDefault(), "#%06d", order.orderNumber));
            payment.paymentDetails(new PayPalPaymentDetails(shippingPart, subtotalPart, feePart));
            Intent intent = new Intent(this, com.paypal.android.sdk.payments.PaymentActivity.class);

            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);

            intent.putExtra("com.paypal.android.sdk.payment", payment);

            // 3000 is the code that onActivityResult checks for the PayPal result.
            startActivityForResult(intent, 3000);
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        expandableList = (ExpandableListView) findViewById(R.id.listView);
        itemAdapter = new OrderDetailAdapter(this, this);
        expandableList.setAdapter(itemAdapter);
        expandableList.setOnGroupClickListener(new GroupClickIgnoreListener(this));
    }

    /**
     * A RESULT_OK for 2039 makes onActivityResult pass OK on to this activity's caller and reload
     * the order.
     */
    public void openPaymentActivity() {
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, 2039);
    }


    /**
     * Resubmits the record stored for this order's uuid, passing its getAddress() value to
     * recordPayment as the payment details.
     */
    public void showReceipt() {
        if (receiptAvailable) {
            recordPayment(PaypalOfflineDao.findOffline(this, order.uuid).getAddress());
        }
    }


    /**
     * Computed from order.totalPrice rather than the item sum, and not rounded. Example:
     * totalPrice 20, shipping 5, discount 2, rate 3, constant 0.30 give a fee of 0.99 and an
     * amount of 23.99.
     */
    void recordPayment(String details) {
        double percentFeeAmount = (order.totalPrice + order.shippingCost - order.discount) * (app.currencyInfo.paypalFeeRate / 100.0);
        double fixedFeeAmount = app.currencyInfo.paypalFeeConstant;
        double feeAmount = percentFeeAmount + fixedFeeAmount;
        double amount = order.totalPrice + order.shippingCost - order.discount + feeAmount;
        Order.payWithPaypal(this, order.uuid, amount, 0.0, details, tag, new OrderDetailLoadedHandler(this, details));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2039) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes RESULT_OK on to whatever started this activity before refreshing.
                setResult(Activity.RESULT_OK);
                reloadOrder();
            }
        } else if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        // toString(4) pretty-prints with four-space indents; it and toString below
                        // can throw JSONException, which is reported as a failed payment.
                        Log.i("paymentExample", confirm.toJSONObject().toString(4));

                        String paymentDetails = confirm.toJSONObject().toString();
                        double percentFeeAmount = (order.totalPrice + order.shippingCost - order.discount) * (app.currencyInfo.paypalFeeRate / 100.0);
                        double fixedFeeAmount = app.currencyInfo.paypalFeeConstant;
                        double feeAmount = percentFeeAmount + fixedFeeAmount;

                        // Stored locally, keyed by uuid with the pre-fee base and the fee, before
                        // the server call, so showReceipt can find the record later.
                        PaypalOfflineDao.saveOffline(this, order.uuid, paymentDetails, order.totalPrice + order.shippingCost - order.discount, feeAmount);
                        recordPayment(paymentDetails);
                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                        showAlert("Payment Failed", "an extremely unlikely failure occured: " + e.toString());
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "paymentExample",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs."
                );
            }
        }
        // The base class gets every result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        closeAction(null);
    }

    /**
     * If this is the only activity in its task, it restarts at SplashActivity with a cleared task
     * instead of finishing into an empty task; otherwise it just finishes.
     */
    public void closeAction(View view) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // getRunningTasks is limited from Lollipop on, so newer versions use isTaskRoot; here
            // the first entry, the current task, is checked for a single activity.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);
            if (list.get(0).numActivities == 1) {
                Intent intent = new Intent(this, SplashActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb, so older versions get only
                // NEW_TASK and CLEAR_TOP.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
            } else {
                finish();
            }
        } else {
            if (isTaskRoot()) {
                Intent intent = new Intent(this, SplashActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same paypalEnable test as the start in startPayPalPayment.
        if (app.currencyInfo.paypalEnable == 1) {
            stopService(new Intent(this, PayPalService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Order Detail");
    }

    /**
     * Yes goes to PaymentCancelListener; No just closes the dialog. confirmCancelOrder below does
     * the same with OrderCancelListener.
     */
    public void confirmCancelPayment() {
        final Context context = this;
        new AlertDialog.Builder(context)
                .setTitle(R.string.order_payment_current_cancel)
                .setMessage(getString(R.string.order_payment_current_cancel_ask))
                .setPositiveButton(R.string.yes, new PaymentCancelListener((OrderDetailActivity) context))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public void confirmCancelOrder() {
        final Context context = this;
        new AlertDialog.Builder(context)
                .setTitle(R.string.order_cancel)
                .setMessage(getString(R.string.order_cancel_ask))
                .setPositiveButton(R.string.yes, new OrderCancelListener((OrderDetailActivity) context))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void refresh(View view) {
        // Fetches the order again by the same uuid or id rule as onCreate.
        reloadOrder();
    }
}
