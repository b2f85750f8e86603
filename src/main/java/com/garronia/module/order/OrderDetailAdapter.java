/*
 * Builds the rows of a single order's detail screen for an ExpandableListView, using the owning
 * OrderDetailActivity as the only source of values. getGroupCount and getChildrenCount size the
 * list from the activity's group index fields and counts. getGroupView forces each group open and
 * draws a header for only three groups. getChildView picks and fills a layout by comparing the
 * group position with those index fields. Most rows reuse a recycled view when its tag holds the
 * matching holder class, while the status and action rows are inflated fresh each time and their
 * buttons pass clicks back to the activity through small listener classes.
 */
package com.garronia.module.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.OrderItem;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Expandable list adapter for one order's detail screen. Each group position is matched against
 * fields on the activity (requestCodeUnused, flagH, flagI, paypalMode, flagK, flagG, flagF) in that
 * order. If two fields hold the same value, the earlier branch wins. All data is read from the
 * activity at bind time, so changes need notifyDataSetChanged to show.
 */
class OrderDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Supplies the order, items, counts and group indices for every bind, and receives every
     * button click; the adapter stores no order data of its own.
     */
    final OrderDetailActivity activity;
    /**
     * Used to obtain the layout inflater and to build the blank header views for groups that have
     * no title.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Always prints two decimals and groups thousands using default-locale symbols: 1234.5 becomes
     * 1,234.50, and 0.5 becomes .50 because the integer part has no required digit.
     */
    private DecimalFormat priceFormat;
    /**
     * Volley image loader shared by all item images; this initializer runs before the constructor
     * body, so the application singleton must already exist.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    /**
     * Both fonts are loaded once from the activity's assets in the constructor and applied to each
     * row, so binding a row does no asset reads.
     */
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    /**
     * The activity supplies the assets for the fonts, while the separate context supplies the
     * inflater and the blank header views.
     */
    public OrderDetailAdapter(OrderDetailActivity a, Context context) {
        this.activity = a;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.boldTypeface = Typeface.createFromAsset(a.getAssets(), "NotoSansThai-Bold.ttf");

        this.regularTypeface = Typeface.createFromAsset(a.getAssets(), "NotoSansThai-Regular.ttf");
        this.priceFormat = new DecimalFormat("###,###,###.00");
    }

    /**
     * Rows are built from activity fields by position, so no child object is exposed and every id
     * is 0; hasStableIds returns false, which matches the constant ids.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Picks the row kind by comparing groupPosition with the activity's index fields. The default
     * single child view type means convertView may come from any group, so each branch checks the
     * tag's holder class before reusing it. Returns null for a group or child position that no
     * branch handles.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;

        // The status row is inflated new on every bind and its views are looked up directly, so
        // whatever convertView held never matters here.
        if (groupPosition == activity.requestCodeUnused) {
            v = inflater.inflate(R.layout.cell_order_item, parent, false);
            ImageView statusImage = v.findViewById(R.id.imgStatus);

            TextView lblPrice = v.findViewById(R.id.lblPrice);
            TextView lblOrderNumber = v.findViewById(R.id.lblOrderNumber);
            TextView lblOrderStatus = v.findViewById(R.id.lblOrderStatus);
            // The layout's price label is hidden, so this row shows only the order number and the
            // status.
            lblPrice.setVisibility(View.INVISIBLE);
            lblOrderNumber.setTypeface(boldTypeface);
            lblOrderStatus.setTypeface(regularTypeface);
            // %06d pads the order number to six digits, so 42 shows as 000042; a number longer
            // than six digits prints in full.
            lblOrderNumber.setText(String.format(Locale.getDefault(), "%s: %06d"
                    , activity.getString(R.string.order_number_abbr)
                    , activity.order.orderNumber));
            // A pending receipt takes priority over order.status, so the row shows the sync-needed
            // text whatever the status is. A status value that matches no branch leaves the label
            // text, colour and icon as the layout sets them.
            if (activity.receiptAvailable) {
                lblOrderStatus.setText(String.format(Locale.getDefault(), "%s", activity.getString(R.string.status_wait_for_sync_paymentinfo)));
                // On API 23 and up the colour is read through ContextCompat.getColor; older
                // releases use Resources.getColor, which is deprecated from API 23. Each status
                // branch below repeats this split.
                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
                statusImage.setImageResource(R.drawable.order_status_unsync_payment_info);
            } else if (activity.order.status == 0) { // Waiting for stock check
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_waited_for_check_stock)));
                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_orange));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_orange));
                }

                statusImage.setImageResource(R.drawable.icon_status_waited_for_check_stock);
            } else if (activity.order.status == 1) { // Waited for payment
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_unpaid)));
                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_orange));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_orange));
                }

                statusImage.setImageResource(R.drawable.icon_status_unpaid);
            } else if (activity.order.status == 3) { // Payment reviewing
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_payment_reviewing)));
                statusImage.setImageResource(R.drawable.icon_status_review_payment);

                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_orange));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_orange));
                }
            } else if (activity.order.status == 7) { // Deleted
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_deleted)));
                statusImage.setImageResource(R.drawable.icon_status_deleted);

                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
            } else if (activity.order.status == 8) { // Expired
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_expired)));
                statusImage.setImageResource(R.drawable.icon_status_expired);

                // Expired uses plain black instead of a colour resource, so this branch needs no
                // API-level split.
                lblOrderStatus.setTextColor(Color.BLACK);
            } else if (activity.order.status == 6) { // Cancelled
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_cancelled)));
                statusImage.setImageResource(R.drawable.icon_status_cancelled);
                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
            } else if (activity.order.status == 4) { // Paid prepare shipping
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_prepare_shipping)));
                statusImage.setImageResource(R.drawable.icon_status_prepare_shipping);

                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_prepare_shipping));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_prepare_shipping));
                }
            } else if (activity.order.status == 2) { // Payment rejected
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_payment_rejected)));
                statusImage.setImageResource(R.drawable.icon_status_payment_reject);

                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
            } else if (activity.order.status == 5) { // Shipped
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_shipped)));
                statusImage.setImageResource(R.drawable.icon_status_shipped);

                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_shipped));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_shipped));
                }
            } else if (activity.order.status == 99) { // Ordered
                lblOrderStatus.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_ordered)));
                statusImage.setImageResource(R.drawable.icon_status_ordered);

                if (Build.VERSION.SDK_INT >= 23) {
                    lblOrderStatus.setTextColor(ContextCompat.getColor(activity, R.color.order_status_ordered));
                } else {
                    lblOrderStatus.setTextColor(activity.getResources().getColor(R.color.order_status_ordered));
                }
            }

        } else if (groupPosition == activity.flagH) {
            // Product summary row: the holder is reused only if the recycled view was built from
            // this layout; otherwise the row is inflated and its fonts are set once.
            ProductSummaryHolder holder;

            if (v != null && v.getTag() instanceof ProductSummaryHolder) {
                holder = (ProductSummaryHolder) v.getTag();
            } else {
                v = inflater.inflate(R.layout.cell_cart_product_summary, parent, false);
                holder = new ProductSummaryHolder(this);
                holder.totalQuantity = v.findViewById(R.id.lblTotalQuantity);
                holder.totalItemPrice = v.findViewById(R.id.lblTotalItemPrice);
                holder.labelTotalQuantity = v.findViewById(R.id.lblLabelTotalQuantity);
                holder.labelTotalItemPrice = v.findViewById(R.id.lblLabelTotalItemPrice);

                holder.totalQuantity.setTypeface(regularTypeface);
                holder.totalItemPrice.setTypeface(regularTypeface);
                holder.labelTotalQuantity.setTypeface(boldTypeface);
                holder.labelTotalItemPrice.setTypeface(boldTypeface);
            }
            // The holder is set as the tag on both paths, so the next recycle of this view finds
            // it.
            v.setTag(holder);
            holder.totalQuantity.setText(String.valueOf(activity.itemCount));
            // The currency symbol is prefixed with no space, so a symbol of $ and an itemTotal of
            // 1500 give $1,500.00.
            holder.totalItemPrice.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(activity.itemTotal)));
        } else if (groupPosition == activity.flagI) {
            // Shipping choice
            if (childPosition == 0) {
                // Child 0 shows the order's shipping method as a selected radio row, and child 1
                // shows tracking codes. getChildrenCount gives this group activity.countM
                // children, and any position past 1 returns null.
                BankItemViewHolder holder;

                if (v != null && v.getTag() instanceof BankItemViewHolder) {
                    holder = (BankItemViewHolder) v.getTag();
                } else {
                    v = inflater.inflate(R.layout.cell_shipping_choice, parent, false);
                    holder = new BankItemViewHolder(this);
                    holder.titleLabel = v.findViewById(R.id.lblName);
                    holder.subtitleLabel = v.findViewById(R.id.lblDetail);
                    holder.statusLabel = v.findViewById(R.id.lblDuration);
                    holder.amountLabel = v.findViewById(R.id.lblCost);
                    holder.thumbnailImage = v.findViewById(R.id.imgRadio);
                    holder.titleLabel.setTypeface(boldTypeface);
                    holder.subtitleLabel.setTypeface(regularTypeface);
                    holder.amountLabel.setTypeface(boldTypeface);
                    holder.statusLabel.setTypeface(regularTypeface);
                }

                holder.titleLabel.setText(activity.shippingMethod.name);
                holder.subtitleLabel.setText(activity.shippingMethod.detail);
                // The detail text is set but then hidden, so only the name, duration and cost are
                // visible.
                holder.subtitleLabel.setVisibility(View.GONE);
                // A null duration hides the label, so a recycled row cannot keep a duration from
                // an earlier bind.
                if (activity.shippingMethod.duration != null) {
                    holder.statusLabel.setText(activity.shippingMethod.duration);
                    holder.statusLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.statusLabel.setVisibility(View.GONE);
                }
                holder.amountLabel.setText(String.format("%s%s", activity.app.currencyInfo.currency, String.valueOf(activity.order.shippingCost)));
                // The radio icon is always set to selected because this row shows only
                // activity.shippingMethod.
                holder.thumbnailImage.setImageResource(R.drawable.radio_selected);

                v.setTag(holder);
            } else if (childPosition == 1) {
                // Tracking row: the holder is reused when the recycled view's tag is a
                // TrackingCodeHolder.
                TrackingCodeHolder holder;

                if (v != null && v.getTag() instanceof TrackingCodeHolder) {
                    holder = (TrackingCodeHolder) v.getTag();
                } else {
                    v = inflater.inflate(R.layout.cell_shipping_tracking_code, parent, false);
                    holder = new TrackingCodeHolder(this);

                    holder.label = v.findViewById(R.id.lblTrackingLabel);
                    holder.trackingCode = v.findViewById(R.id.lblTrackingCode);

                    holder.label.setTypeface(boldTypeface);
                    holder.trackingCode.setTypeface(regularTypeface);
                }

                // Commas separate several codes onto their own lines, so "A1,B2" shows as A1 and
                // B2 on two lines.
                holder.trackingCode.setText(activity.order.trackingCode.replace(",", "\n"));
            } else {
                v = null;
            }
        } else if (groupPosition == activity.paypalMode) {
            // Price summary
            if (childPosition == 0) {
                // The price summary group has three children in fixed order: gross total,
                // discount, then net price, which matches the count of 3 in getChildrenCount.
                CartSummaryHolder holder;

                if (v != null && v.getTag() instanceof CartSummaryHolder) {
                    holder = (CartSummaryHolder) v.getTag();
                } else {
                    v = inflater.inflate(R.layout.cell_cart_summary, parent, false);
                    holder = new CartSummaryHolder(this);
                    holder.totalPrice = v.findViewById(R.id.lblTotalPrice);
                    holder.labelTotalPrice = v.findViewById(R.id.lblLabelTotalPrice);
                    holder.totalPrice.setTypeface(boldTypeface);
                    holder.labelTotalPrice.setTypeface(boldTypeface);
                }

                v.setTag(holder);
                holder.labelTotalPrice.setText(R.string.total_price);
                // The gross total is activity.itemTotal plus the order's shipping cost, so an
                // itemTotal of 500 and shipping of 50 give 550.00.
                holder.totalPrice.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(activity.itemTotal + activity.order.shippingCost)));
            } else if (childPosition == 1) {
                //Discount
                DiscountHolder holder;

                // Discount row: the holder is reused only from a view built with the discount
                // layout.
                if (v != null && v.getTag() instanceof DiscountHolder) {
                    holder = (DiscountHolder) v.getTag();
                } else {
                    v = inflater.inflate(R.layout.cell_cart_discount, parent, false);
                    holder = new DiscountHolder(this);
                    holder.label = v.findViewById(R.id.lblLabel);
                    holder.labelDesc = v.findViewById(R.id.lblLabelDesc);
                    holder.discount = v.findViewById(R.id.lblDiscount);
                    holder.label.setTypeface(boldTypeface);
                    holder.labelDesc.setTypeface(regularTypeface);
                    holder.discount.setTypeface(boldTypeface);
                    // The description label is hidden once, when the row is created, and no bind
                    // path shows it again.
                    holder.labelDesc.setVisibility(View.GONE);
                }
                v.setTag(holder);
                // The discount is printed as a positive amount; the net row below subtracts it.
                holder.discount.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(activity.order.discount)));
            } else if (childPosition == 2) {
                // This row uses the same layout and holder class as child 0, so each can reuse the
                // other's view. Setting the label on every bind is what tells the two rows apart.
                CartSummaryHolder holder;

                if (v != null && v.getTag() instanceof CartSummaryHolder) {
                    holder = (CartSummaryHolder) v.getTag();
                } else {
                    v = inflater.inflate(R.layout.cell_cart_summary, parent, false);
                    holder = new CartSummaryHolder(this);
                    holder.totalPrice = v.findViewById(R.id.lblTotalPrice);
                    holder.labelTotalPrice = v.findViewById(R.id.lblLabelTotalPrice);
                    holder.totalPrice.setTypeface(boldTypeface);
                    holder.labelTotalPrice.setTypeface(boldTypeface);
                }

                holder.labelTotalPrice.setText(R.string.net_price);
                v.setTag(holder);
                // The net price is order.totalPrice plus shipping minus discount, so 500 + 50 − 30
                // gives 520.00. The span then underlines the whole string, including the currency
                // symbol.
                String netPriceString = String.format("%s%s"
                        , activity.app.currencyInfo.currency
                        , priceFormat.format(activity.order.totalPrice + activity.order.shippingCost - activity.order.discount));
                SpannableString underlinedText = new SpannableString(netPriceString);
                underlinedText.setSpan(new UnderlineSpan(), 0, underlinedText.length(), 0);
                holder.totalPrice.setText(underlinedText);
            } else {
                v = null;
            }
        } else if (groupPosition == activity.flagK) {
            // Earned points summary
            BankSimpleViewHolder holder;

            // Earned points row: one child showing order.point with its unit string.
            if (v != null && v.getTag() instanceof BankSimpleViewHolder) {
                holder = (BankSimpleViewHolder) v.getTag();
            } else {
                v = inflater.inflate(R.layout.cell_cart_point_summary, parent, false);
                holder = new BankSimpleViewHolder(this);
                holder.amountLabel = v.findViewById(R.id.lblTotalPoint);
                holder.titleLabel = v.findViewById(R.id.lblPointLabel);
                holder.titleLabel.setTypeface(boldTypeface);
                holder.amountLabel.setTypeface(boldTypeface);

            }
            v.setTag(holder);

            holder.titleLabel.setText(R.string.earned_point);

            // This pattern has no decimals, so 12500 points show as 12,500, followed by the unit.
            DecimalFormat pointFormat = new DecimalFormat("###,###,###");
            holder.amountLabel.setText(pointFormat.format(activity.order.point) + " " + activity.getString(R.string.point_unit));
        } else if (groupPosition == activity.flagG) {
            // There is one child per entry in activity.orderItems. getChildrenCount returns the
            // list's size, which keeps childPosition a valid index below.
            OrderItemHolder holder;
            if (v != null && v.getTag() instanceof OrderItemHolder) {
                holder = (OrderItemHolder) v.getTag();
            } else {
                v = inflater.inflate(R.layout.cell_list_orderitem, parent, false);
                holder = new OrderItemHolder(this);
                holder.image = v.findViewById(R.id.imgItem);
                holder.progressBar = v.findViewById(R.id.progressBar);
                holder.name = v.findViewById(R.id.lblName);
                holder.quantity = v.findViewById(R.id.lblQuantity);
                holder.total = v.findViewById(R.id.lblTotal);
                holder.itemPrice = v.findViewById(R.id.lblItemPrice);
                holder.multiply = v.findViewById(R.id.lblMultiply);

                // The progress bar is hidden once, when the row is created, and is not shown again
                // on later binds.
                holder.progressBar.setVisibility(View.GONE);

                holder.multiply.setTypeface(boldTypeface);
                holder.itemPrice.setTypeface(boldTypeface);
                holder.name.setTypeface(regularTypeface);
                holder.quantity.setTypeface(boldTypeface);
                holder.total.setTypeface(boldTypeface);
            }

            v.setTag(holder);

            // The list element is cast to OrderItem, so the list is expected to hold only
            // OrderItem objects.
            OrderItem item = (OrderItem) activity.orderItems.get(childPosition);

            holder.name.setText(item.product.name);

            // A fitImage value of 1 shows the whole picture inside the frame; any other value
            // crops it to fill the frame.
            if (item.product.fitImage == 1) {
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // The price is stored as a string and parsed on every bind; Double.parseDouble throws
            // NumberFormatException for text that is not a number.
            holder.itemPrice.setText(String.format("%s%s"
                    , activity.app.currencyInfo.currency
                    , priceFormat.format(Double.parseDouble(item.product.price))));
            holder.quantity.setText(String.valueOf(item.quantity));
            // The row total is the quantity times the parsed unit price, so 3 × "19.90" shows as
            // 59.70.
            holder.total.setText(String.format("%s%s", activity.app.currencyInfo.currency
                    , priceFormat.format(item.quantity * Double.parseDouble(item.product.price))));

            // With no image, the placeholder is set as the default, the URL is cleared and the
            // placeholder is also set directly, so a recycled row shows the placeholder instead of
            // the previous product's picture.
            if (item.product.image != null) {
                holder.image.setImageUrl(item.product.image.url, imageLoader);
            } else {
                holder.image.setDefaultImageResId(R.drawable.noimage_3column);
                holder.image.setImageUrl(null, imageLoader);
                holder.image.setImageResource(R.drawable.noimage_3column);
            }
        } else if (groupPosition == activity.flagF) {
            // The action row is inflated new on every bind. All five buttons start hidden, and
            // only the buttons that match the order state are then shown.
            v = inflater.inflate(R.layout.cell_order_action, parent, false);
            // Order action
            Button btnConfirmOrder = v.findViewById(R.id.btnConfirm);
            Button btnCancelOrder = v.findViewById(R.id.btnCancel);
            Button btnCancelPayment = v.findViewById(R.id.btnCancelPayment);
            Button btnPayWithPaypal = v.findViewById(R.id.btnPaypal);
            Button btnSyncPaymentInfo = v.findViewById(R.id.btnSyncPaymentInfo);

            btnConfirmOrder.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnCancelPayment.setVisibility(View.GONE);
            btnPayWithPaypal.setVisibility(View.GONE);
            btnSyncPaymentInfo.setVisibility(View.GONE);

            btnConfirmOrder.setTypeface(boldTypeface);
            btnCancelOrder.setTypeface(boldTypeface);
            btnCancelPayment.setTypeface(boldTypeface);
            btnPayWithPaypal.setTypeface(boldTypeface);
            btnSyncPaymentInfo.setTypeface(boldTypeface);

            // The checks run in priority order: a pending receipt shows only the sync button;
            // status 1 or 2 shows payment options; status 3 shows cancel-payment; status 0 shows
            // cancel order; any other status leaves every button hidden.
            if (activity.receiptAvailable) {
                btnSyncPaymentInfo.setVisibility(View.VISIBLE);
            } else if (activity.order.status == 1 || activity.order.status == 2) {
                // Show confirm and cancel button
                if (activity.app.currencyInfo.moneyTransferEnable == 1) {
                    btnConfirmOrder.setVisibility(View.VISIBLE);
                }
                btnCancelOrder.setVisibility(View.VISIBLE);
                // PayPal is shown only when it is enabled and the net amount reaches the minimum.
                // For example, 500 + 50 − 30 = 520 against a minimum of 600 keeps the button
                // hidden.
                if (activity.app.currencyInfo.paypalEnable == 1
                        && (activity.order.totalPrice + activity.order.shippingCost - activity.order.discount) >= activity.app.currencyInfo.paypalMinimumAmount) {
                    btnPayWithPaypal.setVisibility(View.VISIBLE);
                }
            } else if (activity.order.status == 3) {
                // Show cancel payment button
                btnCancelPayment.setVisibility(View.VISIBLE);
            } else if (activity.order.status == 0) {
                btnCancelOrder.setVisibility(View.VISIBLE);
            }
            // Listeners are attached to all buttons, including hidden ones; a view set to GONE
            // receives no clicks.
            btnConfirmOrder.setOnClickListener(new ConfirmClickListener());
            btnPayWithPaypal.setOnClickListener(new PaypalClickListener());
            btnCancelOrder.setOnClickListener(new CancelClickListener());
            btnCancelPayment.setOnClickListener(new CancelPaymentClickListener());
            btnSyncPaymentInfo.setOnClickListener(new SyncPaymentInfoClickListener());
        } else {
            v = null;
        }
        return v;
    }

    /**
     * Uses the same comparison order as getChildView, so each group's count agrees with the rows
     * it can build. A position that matches no index field has zero children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;

        if (groupPosition == activity.requestCodeUnused) {
            result = 1;
        } else if (groupPosition == activity.flagH) {
            result = 1;
        } else if (groupPosition == activity.flagI) {
            result = activity.countM;
        } else if (groupPosition == activity.paypalMode) {
            result = 3;
        } else if (groupPosition == activity.flagK) {
            result = 1;
        } else if (groupPosition == activity.flagG) {
            // A null orderItems list counts as empty instead of throwing.
            result = activity.orderItems == null ? 0 : activity.orderItems.size();
        } else if (groupPosition == activity.flagF) {
            result = 1;
        }

        return result;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * The group count comes from activity.countL; only group positions below it are ever
     * requested.
     */
    @Override
    public int getGroupCount() {
        return activity.countL;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Calls expandGroup each time a header is bound, so every group stays open. The parent is cast
     * to ExpandableListView, which holds because the adapter is attached to one.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        ((ExpandableListView) parent).expandGroup(groupPosition);

        // Only the flagG, flagI and paypalMode groups get a header.
        if (groupPosition == activity.flagG) {
            // The items header shows order.totalQuantity using the default locale's digits.
            v = inflater.inflate(R.layout.view_group_order_summary, parent, false);
            TextView lblTitle = v.findViewById(R.id.lblSummary);
            ImageView imgTitle = v.findViewById(R.id.img);
            String titleString = String.format(Locale.getDefault(), "%s (%d items)"
                    , activity.getString(R.string.order_items)
                    , activity.order.totalQuantity);

            lblTitle.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));
            imgTitle.setImageResource(R.drawable.box_package);

            lblTitle.setText(titleString);
        } else if (groupPosition == activity.flagI) {
            v = inflater.inflate(R.layout.view_group_order_summary, parent, false);
            TextView lblTitle = v.findViewById(R.id.lblSummary);
            ImageView imgTitle = v.findViewById(R.id.img);
            String titleString = activity.getString(R.string.shipping);

            lblTitle.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));
            imgTitle.setImageResource(R.drawable.truck);

            lblTitle.setText(titleString);
        } else if (groupPosition == activity.paypalMode) {
            v = inflater.inflate(R.layout.view_group_order_summary, parent, false);
            TextView lblTitle = v.findViewById(R.id.lblSummary);
            ImageView imgTitle = v.findViewById(R.id.img);
            String titleString = activity.getString(R.string.cost_summary);

            lblTitle.setTextColor(ContextCompat.getColor(activity, R.color.black_gray));

            imgTitle.setImageResource(R.drawable.wallet);

            lblTitle.setText(titleString);
        } else {
            // Groups other than these three get a bare View with no content, so they show no
            // title.
            v = new View(context);
        }
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * No row is selectable; the action buttons are the only way to interact with this list.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Each listener below forwards its click to one activity method and holds no state of its own.
     */
    private class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            activity.openPaymentActivity();
        }
    }

    private class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            activity.confirmCancelOrder();
        }
    }

    private class CancelPaymentClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            activity.confirmCancelPayment();
        }
    }

    /**
     * This listener only calls showFeeWarning; any payment step after that is up to the activity.
     */
    private class PaypalClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            activity.showFeeWarning();
        }
    }

    private class SyncPaymentInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            activity.showReceipt();
        }
    }
}
