/*
 * Lists the user's orders. onCreate builds the list view and its OrderAdapter, reads
 * PaypalOfflineDao.getAllOrderUuids into methodLabels, and requests the list, which arrives at an
 * OrderListLoadedHandler. Taps on rows go to an OrderItemClickListener, and a RESULT_OK for
 * request 20301 reads the map again and reloads.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Order;
import com.garronia.model.data.PaypalOfflineDao;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderHistoryActivity extends AbstractActivity {

    protected String tag = OrderHistoryActivity.class.getSimpleName();
    List<Order> orders = new ArrayList<Order>();
    Map<String, String> methodLabels;
    OrderAdapter orderAdapter;
    private ListView orderList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(getString(R.string.my_order));
            // Read before the request, so the map is set when the list arrives.
            methodLabels = PaypalOfflineDao.getAllOrderUuids(this);
            loadOrders();
        }
    }

    private void loadOrders() {
        Order.getOrderList(this, tag, new OrderListLoadedHandler(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        orderList = (ListView) findViewById(R.id.listView);
        orderAdapter = new OrderAdapter(this, this);
        orderList.setAdapter(orderAdapter);
        orderList.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results other than OK, leave the list as it is.
        if (requestCode == 20301 && resultCode == Activity.RESULT_OK) {
            methodLabels = PaypalOfflineDao.getAllOrderUuids(this);
            loadOrders();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Order History");
    }

    @Override
    public void refresh(View view) {
        // Reloads only the list; methodLabels keeps its earlier value.
        loadOrders();
    }

}
