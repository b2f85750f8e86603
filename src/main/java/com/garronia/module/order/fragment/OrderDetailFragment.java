/*
 * Shows one order as an expandable list and drives its PayPal payment, payment confirmation and
 * cancellation. The order comes from the fragment arguments. reloadOrder fetches its details, and
 * OrderReloadCallback fills the package-private fields (order, items, totals, row indexes,
 * canCancel) that OrderExpandableAdapter is rebuilt from. Paying runs checkFeeAndPay, then
 * startPayPalPayment, then PayPal's PaymentActivity; its result is stored offline, sent by
 * confirmPayment and settled in OrderLoadCallback. Cancel actions show a yes/no dialog whose
 * listener sends the request and whose callback updates the same fields.
 */
package com.garronia.module.order.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.Order;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.data.PaypalOfflineDao;
import com.garronia.module.order.OrderPaymentActivity;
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

public class OrderDetailFragment extends BaseFragment {

    /**
     * Passed as the tag argument of every Order request made from this screen.
     */
    protected String tag4 = OrderDetailFragment.class.getSimpleName();


    ExpandableListView orderListView;


    OrderExpandableAdapter adapter;

    Order order;
    ShippingMethod shippingMethod;

    /**
     * Position of each top-level row in the list, or -1 when that row is not shown. The callbacks
     * reassign them after each successful load.
     */
    int statusRowIndex = -1;
    int paymentRowIndex = -1;
    int shippingRowIndex = -1;
    int noteRowIndex = -1;
    int shippingMethodRowIndex = -1;
    int totalRowIndex = -1;
    int trackingRowIndex = -1;


    /**
     * rowCount is the number of top-level rows. extraRowCount counts the shipping-method and
     * tracking-code extras, 0 to 2.
     */
    int rowCount = 0;
    int extraRowCount = 0;

    List<OrderItem> orderItems = new ArrayList<>();


    /**
     * Sum of quantities, and of quantity times price, over orderItems. Recomputed by each callback
     * on success.
     */
    int totalQuantity = 0;
    double totalPrice = 0;

    /**
     * Static, so a configuration built on one start is reused by later starts, including those
     * from new fragment instances.
     */
    private static PayPalConfiguration payPalConfig;

    /**
     * Keeps the PayPal service from being configured and started more than once per fragment
     * instance.
     */
    private boolean paymentStarted = false;

    /**
     * Set from whether an offline PayPal record exists for the order's uuid; confirmCurrentPayment
     * does nothing while it is false.
     */
    boolean canCancel = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = (ViewGroup)inflater.inflate(R.layout.fragment_order_detail, container, false);


        // The fragment must be created with an arguments bundle. reloadOrder fetches nothing if
        // that bundle has no order under "order".
        Bundle bundle = getArguments();
        order = bundle.getParcelable("order");

        // Builds the list view and a first adapter before reloadOrder replaces the data with the
        // server's copy.
        setRootBackground();


        reloadOrder();


        return rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        orderListView = (ExpandableListView)rootView.findViewById(R.id.listView);

        adapter = new OrderExpandableAdapter(this, this.getActivity());

        orderListView.setAdapter(adapter);

        orderListView.setOnGroupClickListener(new GroupClickBlocker(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2039 is the request code openPaymentScreen uses. On success the result is passed up to
        // the activity and the order is fetched again.
        if ( requestCode == 2039) {

            if (resultCode == Activity.RESULT_OK) {

                this.getActivity().setResult(Activity.RESULT_OK);


                reloadOrder();
            }
        }
        else if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    String paymentDetails = confirm.toJSONObject().toString();

                    // Fee formula: (totalPrice + shippingCost - discount) times rate/100, plus the
                    // constant. Example: 100 + 10 - 5 = 105 at 3% with 0.30 gives 3.45.
                    double paypalFee = (order.totalPrice + order.shippingCost - order.discount)*(this.app.currencyInfo.paypalFeeRate / 100.0) + this.app.currencyInfo.paypalFeeConstant;

                    //save Offline
                    PaypalOfflineDao.saveOffline(this.getActivity(), order.uuid, paymentDetails, order.totalPrice + order.shippingCost - order.discount, paypalFee);

                    confirmPayment(paymentDetails);
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            }
            else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("Detail01Fragment:DATA")) {
                order = savedInstanceState.getParcelable("Detail01Fragment:DATA");
            }
        }

    }

    public void startPayPalPayment() {

        // The service is started only when PayPal is enabled, the order status is 1 or 2, and this
        // instance has not started it before.
        if (this.app.currencyInfo.paypalEnable == 1 &&
                (order.status == 1 ||
                        order.status == 2)) {

            if (paymentStarted == false) {

                paymentStarted = true;

                // Start up the service
                payPalConfig = new PayPalConfiguration()
                        .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                        .clientId(this.app.currencyInfo.paypalClientId);

                // Card entry is allowed only when paypalEnableCredit is exactly 1.
                if (this.app.currencyInfo.paypalEnableCredit == 1)
                    payPalConfig.acceptCreditCards(true);
                else
                    payPalConfig.acceptCreditCards(false);

                Intent intent = new Intent(this.getActivity(), PayPalService.class);
                intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
                this.getActivity().startService(intent);

            }//End if paymentStarted == false

        }//End if

        // An order with no items launches nothing.
        if (orderItems.size() > 0) {
            PayPalItem[] items;


            items = new PayPalItem[orderItems.size()];
            double total = 0;

            // Each item goes to PayPal with an exact BigDecimal parsed from its price string,
            // while total adds quantity times price as doubles.
            for (int i = 0; i < orderItems.size(); i++) {

                OrderItem item = orderItems.get(i);

                items[i] = new PayPalItem(item.product.name, item.quantity, new BigDecimal(item.product.price), this.app.currencyInfo.currencyCode,
                        item.product.code);
                total += item.quantity * Double.parseDouble(item.product.price);

            }

            // The base is shipping plus item total minus discount, and the fee is taken on that
            // base. Example: total 100, shipping 10, discount 5, rate 3 and constant 0.30 give
            // base 105 and fee 3.45.
            double total2 = (double)order.shippingCost + total - order.discount;

            double paypalFee = total2*(this.app.currencyInfo.paypalFeeRate / 100.0) + this.app.currencyInfo.paypalFeeConstant;

            // The note shows the order number padded to six digits (42 becomes #000042) and, when
            // a fee applies, its terms, e.g. "OID: #000042 (3.00% Fee)". The default locale
            // decides the decimal separator.
            String note = "";
            if (this.app.currencyInfo.paypalFeeRate > 0.0 || this.app.currencyInfo.paypalFeeConstant > 0.0) {
                note = "";

                if (this.app.currencyInfo.paypalFeeRate > 0.0 && this.app.currencyInfo.paypalFeeConstant > 0.0)
                    note = String.format(Locale.getDefault(), "(%.2f%% + %s%.2f Fee)", this.app.currencyInfo.paypalFeeRate, this.app.currencyInfo.currency, this.app.currencyInfo.paypalFeeConstant);
                else if (this.app.currencyInfo.paypalFeeRate > 0.0)
                    note = String.format(Locale.getDefault(), "(%.2f%% Fee)", this.app.currencyInfo.paypalFeeRate);
                else if (this.app.currencyInfo.paypalFeeConstant > 0.0)
                    note = String.format(Locale.getDefault(), "(%s%.2f Fee)", this.app.currencyInfo.currency, this.app.currencyInfo.paypalFeeConstant);

                note = String.format(Locale.getDefault(), "OID: #%06d %s", order.orderNumber, note);
            }
            else
                note = String.format(Locale.getDefault(), "Order Number: #%06d", order.orderNumber);


            // Each part is rounded half-up to two decimals before summing, so the charged total
            // equals the sum of the details sent with it. With the example above: 10.00 + 95.00 +
            // 3.45 = 108.45.
            BigDecimal shippingAmount = BigDecimal.valueOf(order.shippingCost).setScale(2, RoundingMode.HALF_UP);
            BigDecimal subtotalAmount = BigDecimal.valueOf(total - order.discount).setScale(2, RoundingMode.HALF_UP);
            BigDecimal feeAmount = BigDecimal.valueOf(paypalFee).setScale(2, RoundingMode.HALF_UP);
            BigDecimal payTotalAmount = shippingAmount.add(subtotalAmount).add(feeAmount);

            PayPalPayment thingToBuy = new PayPalPayment(payTotalAmount, this.app.currencyInfo.currencyCode,
                    note , PayPalPayment.PAYMENT_INTENT_SALE);

            // The invoice number joins the uuid and the padded order number as "uuid::000042";
            // custom carries "#000042".
            thingToBuy.invoiceNumber(String.format(Locale.getDefault(), "%s::%06d", order.uuid, order.orderNumber));
            thingToBuy.custom(String.format(Locale.getDefault(), "#%06d", order.orderNumber));
            PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shippingAmount, subtotalAmount, feeAmount);
            thingToBuy.paymentDetails(paymentDetails);

            Intent intent = new Intent(this.getActivity(), PaymentActivity.class);

            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);

            startActivityForResult(intent, 3000);
        }//end if
    }

    public void openPaymentScreen() {

        Intent intent = new Intent(this.getActivity(), OrderPaymentActivity.class);
        intent.putExtra("order", order);

        startActivityForResult(intent, 2039);
    }

    /**
     * Resends confirmation using getAddress() of the offline record found by the order's uuid, and
     * only when canCancel is set.
     */
    public void confirmCurrentPayment() {

        if (canCancel) {
            confirmPayment(PaypalOfflineDao.findOffline(this.getActivity(), order.uuid).getAddress());
        }
    }

    public void confirmCancelPayment() {
        new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.order_payment_current_cancel)
                .setMessage(getString(R.string.order_payment_current_cancel_ask))
                .setPositiveButton(R.string.yes, new CancelPaymentConfirmListener(this))
                .setNegativeButton(R.string.no, null)
                .show();



    }

    public void confirmCancelOrder() {
        new AlertDialog.Builder(this.getActivity())
                .setTitle(R.string.order_cancel)
                .setMessage(getString(R.string.order_cancel_ask))
                .setPositiveButton(R.string.yes, new CancelOrderConfirmListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public void checkFeeAndPay() {

        // A positive fee rate or constant shows a warning first; paying continues only through its
        // OK button, which uses PayConfirmListener. With no fee, PayPal starts at once. Example:
        // rate 3, constant 0.30 and currency "EUR" give "Additional fee 3.00% + 0.30 EUR".
        if (this.app.currencyInfo.paypalFeeRate > 0 || this.app.currencyInfo.paypalFeeConstant > 0) {

            String note = "";


            if (this.app.currencyInfo.paypalFeeRate > 0 && this.app.currencyInfo.paypalFeeConstant > 0) {
                note = String.format(Locale.getDefault(), "Additional fee %.2f%% + %.2f %s", this.app.currencyInfo.paypalFeeRate, this.app.currencyInfo.paypalFeeConstant, this.app.currencyInfo.currency);
            }
            else if (this.app.currencyInfo.paypalFeeRate > 0) {
                note = String.format(Locale.getDefault(), "Additional fee %.2f%%", this.app.currencyInfo.paypalFeeRate);
            }
            else if (this.app.currencyInfo.paypalFeeConstant > 0) {
                note = String.format(Locale.getDefault(), "Additional fee %.2f %s", this.app.currencyInfo.paypalFeeConstant, this.app.currencyInfo.currency);
            }

            new AlertDialog.Builder(this.getActivity())
                    .setTitle(R.string.paypal_fee_warning)
                    .setMessage(note)
                    .setPositiveButton("OK", new PayConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
        else
            startPayPalPayment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("Detail01Fragment:DATA", order);
    }

    @Override
    public void refresh(View view) {
        reloadOrder();
    }


    private void reloadOrder() {
        // With no order, nothing is requested and the list keeps its contents.
        if (order != null) {

            String uuid = order.uuid;
            String number = (app.currencyInfo.versionCode < 6)?String.valueOf(order.orderId):uuid;


            Order.getOrderDetail(
                    this.getActivity(),
                    number,
                    tag4,
                    new OrderReloadCallback(this)
            );
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        this.trackScreen("Order Detail");
    }

    @Override
    public void onPause()
    {

        super.onPause();

        // The PayPal service is stopped whenever the screen pauses with PayPal enabled, so it is
        // not left running in the background.
        if (this.app.currencyInfo.paypalEnable == 1) {
            // stop PayPal Service
            this.getActivity().stopService(new Intent(this.getActivity(), PayPalService.class));
        }
    }

    void confirmPayment(String paymentDetails) {

        // Uses the same fee formula as onActivityResult; the amount sent is fee plus base, e.g.
        // 3.45 + 105 = 108.45. paymentDetails is also kept in OrderLoadCallback so a retry can
        // resend it.
        double paypalFee = (order.totalPrice + order.shippingCost - order.discount)*(this.app.currencyInfo.paypalFeeRate / 100.0) + this.app.currencyInfo.paypalFeeConstant;

        Order.payWithPaypal(
                this.getActivity(),
                order.uuid,
                paypalFee + (order.totalPrice + order.shippingCost - order.discount),
                0.0,
                paymentDetails,
                tag4,
                new OrderLoadCallback(this, paymentDetails));

    }
}
