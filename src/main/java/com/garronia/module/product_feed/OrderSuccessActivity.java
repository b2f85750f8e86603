/*
 * Shows the screen after an order is placed and offers ways to pay it: an in-app payment screen,
 * PayPal, or payment instructions and bank details. The order arrives in the launching intent's
 * "order" extra, and applyBackgrounds decides from it and the currencyInfo flags which buttons to
 * show. The PayPal path runs from paypalAction, through an optional fee warning, to
 * startPayPalPayment, which starts the PayPal service once and opens the SDK's PaymentActivity
 * with request code 3000. onActivityResult then stores the confirmation locally and calls
 * submitOrder to report it. Request code 4000 returns from OrderPaymentActivity and leads to the
 * order history.
 */
package com.garronia.module.product_feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Order;
import com.garronia.model.data.PaypalOfflineDao;
import com.garronia.module.order.BankListActivity;
import com.garronia.module.order.HowToPaymentActivity;
import com.garronia.module.order.OrderHistoryActivity;
import com.garronia.module.order.OrderPaymentActivity;
import com.garronia.single_theme.AbstractActivity;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class OrderSuccessActivity extends AbstractActivity {
    protected String className = OrderSuccessActivity.class.getSimpleName();
    Order order;
    private Button paymentButton;
    private Button paypalButton;
    private Button howToPaymentButton;
    /**
     * Per-instance guard so that one activity configures and starts the PayPal service at most
     * once, even if the user taps PayPal several times.
     */
    private boolean paypalServiceStarted = false;

    /**
     * Static, so it is shared by every instance of this activity; it is only assigned inside the
     * guarded block of startPayPalPayment.
     */
    private static PayPalConfiguration config;

    /**
     * The fee formula here must stay identical to the ones in startPayPalPayment and
     * onActivityResult, so the amount sent matches the amount PayPal charged.
     */
    void submitOrder(String transactionId) {
        // Fee is a percentage of the pre-fee total plus a fixed part. For example, totalPrice 100,
        // shipping 10 and discount 5 give a base of 105; at rate 3.4 extraFee is 3.57, a constant
        // of 0.30 makes totalFee 3.87, and totalAmount is 108.87.
        double extraFee = (order.totalPrice + order.shippingCost - order.discount) * (app.currencyInfo.paypalFeeRate / 100.0);
        double totalFee = app.currencyInfo.paypalFeeConstant + extraFee;
        double totalAmount = order.totalPrice + order.shippingCost - order.discount + totalFee;
        // Always zero here; the whole fee is already inside totalAmount.
        double extraAmount = 0;

        // The transaction JSON goes both into the request and into the callback, so the result
        // handler can refer to the same payment.
        Order.payWithPaypal(this, order.uuid, totalAmount, extraAmount, transactionId, className,  new PaymentResultCallback(this, transactionId));
    }

    public void howToPaymentAction(View view) {
        // Flag 1 opens the instructions screen. Any other value opens the bank list, which matches
        // the button being labelled "Bank Account" when only money transfer is enabled.
        if (app.currencyInfo.howtoPaymentEnabled == 1) {
            Intent intent = new Intent(OrderSuccessActivity.this, HowToPaymentActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(OrderSuccessActivity.this, BankListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        paymentButton = (Button) findViewById(R.id.btnPayment);
        paypalButton = (Button) findViewById(R.id.btnPaypal);
        howToPaymentButton = (Button) findViewById(R.id.btnHowToPayment);
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        paymentButton.setTypeface(typeface);
        paypalButton.setTypeface(typeface);
        howToPaymentButton.setTypeface(typeface);

        Button orderListButton = (Button) findViewById(R.id.btnOrderList);
        orderListButton.setTypeface(typeface);

        // Order-only shops hide all three payment buttons; the order list button stays visible.
        if (app.currencyInfo.shoppingOrderOnly == 1) {
            howToPaymentButton.setVisibility(View.GONE);
            paymentButton.setVisibility(View.GONE);
            paypalButton.setVisibility(View.GONE);
        } else {
            if (app.currencyInfo.howtoPaymentEnabled == 1 || app.currencyInfo.moneyTransferEnable == 1) {
                howToPaymentButton.setVisibility(View.VISIBLE);

                if (app.currencyInfo.howtoPaymentEnabled == 1) {
                    howToPaymentButton.setText("How to Payment");
                } else {
                    howToPaymentButton.setText("Bank Account");
                }
            } else {
                howToPaymentButton.setVisibility(View.GONE);
            }

            // Payment buttons are only considered when there is no order or its status is nonzero;
            // status 0 hides both.
            if (order == null || (order != null && order.status != 0)) {
                if (app.currencyInfo.moneyTransferEnable == 0) {
                    paymentButton.setVisibility(View.GONE);
                } else {
                    paymentButton.setVisibility(View.VISIBLE);
                }

                // PayPal also needs an order, because its amount is computed from the order's
                // fields.
                if (app.currencyInfo.paypalEnable == 0 || order == null) {
                    paypalButton.setVisibility(View.GONE);
                } else {
                    double totalAmount = order.totalPrice + order.shippingCost - order.discount;
                    // The minimum is checked against the pre-fee total: 105 against a minimum of
                    // 200 hides the button.
                    if (totalAmount < app.currencyInfo.paypalMinimumAmount) {
                        paypalButton.setVisibility(View.GONE);
                    } else {
                        paypalButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                findViewById(R.id.btnPayment).setVisibility(View.GONE);
                findViewById(R.id.btnPaypal).setVisibility(View.GONE);
            }
        }
    }

    public void startPayPalPayment() {
        if (app.currencyInfo.paypalEnable == 1 && !paypalServiceStarted) {
            paypalServiceStarted = true;
            // Uses the live environment, with the client id taken from currencyInfo.
            config = new PayPalConfiguration()
                    .environment("live")
                    .clientId(app.currencyInfo.paypalClientId);

            if (app.currencyInfo.paypalEnableCredit == 1) {
                config.acceptCreditCards(true);
            } else {
                config.acceptCreditCards(false);
            }


            Intent intent = new Intent(this, PayPalService.class);

            // The configuration goes under the extra key that the PayPal SDK reads from its
            // service intent.
            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);

            startService(intent);
        }

        double extraFee = (order.totalPrice + order.shippingCost - order.discount) * (app.currencyInfo.paypalFeeRate / 100.0);
        double totalFee = app.currencyInfo.paypalFeeConstant + extraFee;

        String description;
        // The description names the fee only when one exists. Order number 42 with a 3.4% rate and
        // no constant gives "OID: #000042 (3.40% Fee)".
        if (app.currencyInfo.paypalFeeRate > 0 || app.currencyInfo.paypalFeeConstant > 0) {
            String rate = "";
            if (app.currencyInfo.paypalFeeRate > 0 && app.currencyInfo.paypalFeeConstant > 0) {
                rate = String.format(Locale.getDefault(), "(%.2f%% + %s%.2f Fee)", app.currencyInfo.paypalFeeRate, app.currencyInfo.currency, app.currencyInfo.paypalFeeConstant);
            } else if (app.currencyInfo.paypalFeeRate > 0) {
                rate = String.format(Locale.getDefault(), "(%.2f%% Fee)", app.currencyInfo.paypalFeeRate);
            } else if (app.currencyInfo.paypalFeeConstant > 0) {
                rate = String.format(Locale.getDefault(), "(%s%.2f Fee)", app.currencyInfo.currency, app.currencyInfo.paypalFeeConstant);
            }

            description = String.format(Locale.getDefault(), "OID: #%06d %s", order.orderNumber, rate);
        } else {
            description = String.format(Locale.getDefault(), "Order Number: #%06d", order.orderNumber);
        }

        // The charged amount is the pre-fee total plus totalFee, the same sum that submitOrder
        // sends to the server, with each part rounded to two decimals.
        BigDecimal shipping = BigDecimal.valueOf(order.shippingCost).setScale(2, RoundingMode.HALF_UP);
        // Subtotal is the item total minus the discount. Each part is rounded half-up to two
        // decimals, so 95 + 10.00 + 3.87 is charged as 108.87.
        BigDecimal subtotal = BigDecimal.valueOf(order.totalPrice - order.discount).setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = BigDecimal.valueOf(totalFee).setScale(2, RoundingMode.HALF_UP);
        // "sale" asks for an immediate capture, in the currency code from currencyInfo.
        PayPalPayment thingToBuy = new PayPalPayment(subtotal.add(shipping).add(fee), app.currencyInfo.currencyCode, description, "sale");

        // The invoice joins the order uuid and the zero-padded number, for example "uuid::000042".
        String invoiceNumber = String.format(Locale.getDefault(), "%s::%06d", order.uuid, order.orderNumber);
        thingToBuy.invoiceNumber(invoiceNumber);
        thingToBuy.custom(String.format(Locale.getDefault(), "#%06d", order.orderNumber));
        // The fee is passed in the third position of PayPalPaymentDetails, which the SDK treats as
        // tax, so the three details add up to the charged amount.
        thingToBuy.paymentDetails(new PayPalPaymentDetails(shipping, subtotal, fee));

        Intent intent = new Intent(this, PaymentActivity.class);

        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);

        intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);

        // Request code 3000 is matched in onActivityResult.
        startActivityForResult(intent, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    // The whole confirmation, serialized as JSON, is used as the transaction id.
                    String transId = confirm.toJSONObject().toString();

                    double extraFee = (order.totalPrice + order.shippingCost - order.discount) * (app.currencyInfo.paypalFeeRate / 100.0);
                    double totalFee = app.currencyInfo.paypalFeeConstant + extraFee;

                    // The pre-fee total and the fee are stored separately, and this happens before
                    // submitOrder reports the payment.
                    PaypalOfflineDao.saveOffline(this, order.uuid, transId, order.totalPrice + order.shippingCost - order.discount, totalFee);
                    submitOrder(transId);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            } else if (resultCode == 2) {
                Log.i(
                        "paymentExample",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        } else if (requestCode == 4000 &&
                resultCode == Activity.RESULT_OK) {

            Intent intent = new Intent(OrderSuccessActivity.this, OrderHistoryActivity.class);
            startActivity(intent);
            finish();
        }
        // Runs for every request code, after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);

        // When the base class has redirected, nothing is read from the intent and no views are set
        // up.
        if (redirected) return;

        Bundle arguments = getIntent().getExtras();
        order = arguments.getParcelable("order");

        setHeaderTitle(getString(R.string.order_confirm_success));

        applyBackgrounds();
    }

    @Override
    public void onDestroy() {
        // Stops the service whenever PayPal is enabled, whether or not this instance started it.
        if (app.currencyInfo.paypalEnable == 1) {
            stopService(new Intent(this, PayPalService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("Order success");
    }

    public void paymentAction(View view) {
        Intent intent = new Intent(OrderSuccessActivity.this, OrderPaymentActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, 4000);
    }

    public void paypalAction(View view) {
        // When any fee applies, the user must confirm it in a dialog first; Cancel only dismisses
        // it, and OK is handled by OrderRefreshListener.
        if (app.currencyInfo.paypalFeeRate > 0 || app.currencyInfo.paypalFeeConstant > 0) {
            String text = "";
            if (app.currencyInfo.paypalFeeRate > 0 && app.currencyInfo.paypalFeeConstant > 0) {
                text = String.format(Locale.getDefault(), "Additional fee %.2f%% + %.2f %s", app.currencyInfo.paypalFeeRate, app.currencyInfo.paypalFeeConstant, app.currencyInfo.currency);
            } else if (app.currencyInfo.paypalFeeRate > 0) {
                text = String.format(Locale.getDefault(), "Additional fee %.2f%%", app.currencyInfo.paypalFeeRate);
            } else if (app.currencyInfo.paypalFeeConstant > 0) {
                text = String.format(Locale.getDefault(), "Additional fee %.2f %s", app.currencyInfo.paypalFeeConstant, app.currencyInfo.currency);
            }

            new AlertDialog.Builder(this)
                    .setTitle(R.string.paypal_fee_warning)
                    .setMessage(text)
                    .setPositiveButton("OK", new OrderRefreshListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            startPayPalPayment();
        }
    }

    public void viewOrderAction(View view) {
        Intent intent = new Intent(OrderSuccessActivity.this, OrderHistoryActivity.class);
        startActivity(intent);
        finish();
    }
}
