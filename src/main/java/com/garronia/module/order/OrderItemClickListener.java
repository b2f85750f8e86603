/*
 * Opens the tapped order from the history list, either alone in OrderDetailActivity or inside
 * DetailPagingActivity with the whole list. Both paths use request code 20301, so the result comes
 * back to OrderHistoryActivity.
 */
package com.garronia.module.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Order;
import com.garronia.module.order.fragment.DetailPagingActivity;

import java.util.ArrayList;

class OrderItemClickListener implements AdapterView.OnItemClickListener{
    final OrderHistoryActivity activity;

    OrderItemClickListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A single order, or useDetailPaging set to 0, means no paging. Otherwise the full list
        // and the tapped position are passed along so the pager can open at that index.
        if(activity.orders.size() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            Order order = activity.orders.get(position);
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("order", order);
            activity.startActivityForResult(intent, 20301);
        }
        else {
            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("orders", (ArrayList) activity.orders);
            intent.putExtra("current_index", position);
            activity.startActivityForResult(intent, 20301);
        }
    }
}
