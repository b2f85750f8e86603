/*
 * Renders the order history list from OrderHistoryActivity.orders. Each row shows the amount due
 * with the currency prefix, a zero-padded order number, and a status line whose text, color and
 * icon are picked from the order's numeric status. Rows are inflated once, their views are cached
 * in an OrderViewHolder kept in the row's tag, and they are rebound on every getView call.
 * OrderListLoadedHandler swaps the activity's list and calls notifyDataSetChanged; until that list
 * exists, getCount returns 0.
 */
package com.garronia.module.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Order;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The adapter only reads the activity's orders, methodLabels and app.currencyInfo; it never
 * changes them.
 */
class OrderAdapter extends BaseAdapter {
    final OrderHistoryActivity activity;

    private Typeface regularTypeface, boldTypeface;
    private LayoutInflater inflater;
    private DecimalFormat priceFormat;

    public OrderAdapter(OrderHistoryActivity activity, Context context) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both fonts are loaded from assets once per adapter: bold for the price and order number,
        // regular for the status line.
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
        // Two fixed decimals with grouping: 1234567.5 becomes 1,234,567.50, with separators that
        // follow the default locale.
        priceFormat = new DecimalFormat("###,###,###.00");
    }

    public Order getOrder(int location) {
        return activity.orders.get(location);
    }

    @Override
    public int getCount() {
        // A null orders list means the list has not loaded yet, so the ListView shows no rows
        // instead of failing.
        return (activity.orders == null) ? 0 : activity.orders.size();
    }

    @Override
    public Object getItem(int location) {
        return getOrder(location);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; OrderItemClickListener picks the order by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderViewHolder holder;
        // For a new row, inflate it, look up its views once and set the fonts; a reused row skips
        // all of this and takes the holder from the tag set at the end of its previous bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_order_item, parent, false);

            holder = new OrderViewHolder(this);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.imgStatus);
            holder.priceText = (TextView) convertView.findViewById(R.id.lblPrice);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.lblOrderNumber);
            holder.statusText = (TextView) convertView.findViewById(R.id.lblOrderStatus);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.imgStatus);

            holder.priceText.setTypeface(boldTypeface);
            holder.orderNumberText.setTypeface(boldTypeface);
            holder.statusText.setTypeface(regularTypeface);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        Order item = getOrder(position);
        if (item != null) {
            // The amount shown is totalPrice + shippingCost - discount. For example, 1000 + 50 -
            // 100 = 950, printed as the currency string followed by 950.00.
            holder.priceText.setText(String.format("%s%s", activity.app.currencyInfo.currency, priceFormat.format(item.totalPrice + item.shippingCost - item.discount)));
            // %06d pads the order number to six digits, so 42 shows as 000042 after the
            // abbreviated label.
            holder.orderNumberText.setText(String.format(Locale.getDefault(), "%s: %06d", activity.getString(R.string.order_number_abbr), item.orderNumber));
            // This check comes first, so it wins over the plain status 1 and 2 branches below. An
            // order with status 1 or 2 whose uuid has an entry in methodLabels shows the
            // wait-for-sync text with no "Status:" prefix, the cancelled color and the
            // unsynced-payment icon.
            if(activity.methodLabels.containsKey(item.uuid) && (item.status==1 || item.status==2)) {
                holder.statusText.setText(String.format("%s", activity.getString(R.string.status_wait_for_sync_paymentinfo)));
                // On API 23 and up this uses ContextCompat.getColor with the context; below that
                // it uses the Resources.getColor overload without a theme. Every status branch
                // repeats this pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
                holder.statusImage.setImageResource(R.drawable.order_status_unsync_payment_info);
            }
            else if(item.status==0) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_waited_for_check_stock)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_orange));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_orange));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_waited_for_check_stock);
            }
            else if(item.status==1) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_unpaid)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_orange));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_orange));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_unpaid);
            }
            else if(item.status==3) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_payment_reviewing)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_orange));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_orange));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_review_payment);
            }
            else if(item.status==7) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_deleted)));
                holder.statusImage.setImageResource(R.drawable.icon_status_deleted);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
            }
            else if(item.status==8) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_expired)));
                holder.statusImage.setImageResource(R.drawable.icon_status_expired);
                // Expired is the only status colored with a fixed Color.BLACK instead of a color
                // resource, so it needs no version branch.
                holder.statusText.setTextColor(Color.BLACK);
            }
            else if(item.status==6) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_cancelled)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_cancelled);
            }
            else if(item.status==4) {
                // The shipping states get their own colors: 4 uses order_status_prepare_shipping
                // and 5 uses order_status_shipped, while 0, 1 and 3 share orange.
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_prepare_shipping)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_prepare_shipping));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_prepare_shipping));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_prepare_shipping);
            }
            else if(item.status==2) {
                // Rejected payments share the cancelled color with statuses 6 and 7 and with the
                // unsynced case above.
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_payment_rejected)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_cancelled));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_cancelled));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_payment_reject);
            }
            else if(item.status==5) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_shipped)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_shipped));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_shipped));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_shipped);
            }
            else if(item.status==99) {
                holder.statusText.setText(String.format("%s: %s", activity.getString(R.string.status), activity.getString(R.string.status_ordered)));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.order_status_ordered));
                } else {
                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.order_status_ordered));
                }
                holder.statusImage.setImageResource(R.drawable.icon_status_ordered);
            }
        }
        // The holder is stored again on every bind, so both new and reused rows carry the tag when
        // the view goes back to the ListView.
        convertView.setTag(holder);
        return convertView;
    }
}
