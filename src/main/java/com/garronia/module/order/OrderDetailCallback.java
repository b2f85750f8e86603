/*
 * Loads a fetched order into OrderDetailActivity. On success it stores the order, items and
 * shipping method, recomputes counts and totals, renumbers the section index fields, updates the
 * offline receipt state and installs a new adapter. On failure it shows a dialog chosen by error
 * code. The rebuild matches the cancel callbacks, but this callback sets no activity result.
 */
package com.garronia.module.order;

import android.text.TextUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.data.PaypalOfflineDao;

import java.util.List;

class OrderDetailCallback implements OrderCallback {

	private final OrderDetailActivity activity;
	
	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOrderResult(Order order, List<OrderItem> orderItems, ShippingMethod shippingMethod, ApiError error) {
		if (error == null) {
			activity.order = order;
			activity.orderItems = orderItems;
			activity.shippingMethod = shippingMethod;

			activity.itemCount = 0;
			activity.itemTotal = 0;
			int size = activity.orderItems.size();
			// Totals restart at zero for each reply. Items of quantity 1 at "4" and quantity 3 at
			// "2.5" give itemCount 4 and itemTotal 11.5.
			for (int i = 0; i < size; i++) {
				OrderItem orderItem = activity.orderItems.get(i);
				activity.itemCount = activity.itemCount + orderItem.quantity;
				activity.itemTotal = activity.itemTotal + (orderItem.quantity * (Double.parseDouble(orderItem.product.price)));
			}
			
			// REBUILD UI
			activity.countL = 0;
			activity.countM = 0;
			activity.requestCodeUnused = -1;
			activity.flagF = -1;
			activity.flagG = -1;
			activity.flagH = -1;
			activity.flagI = -1;
			activity.paypalMode = -1;
			activity.flagK = -1;
	
			// Sections get consecutive indexes from countL. With status 5, no shipping method and
			// 10 points, requestCodeUnused is 0, flagG 1, paypalMode 2 and flagK 3, while flagF
			// and flagI stay -1, countL ends at 4 and countM stays 0.
			activity.requestCodeUnused = activity.countL++;
			
			// STATUS
			if (activity.order.status == 1 || activity.order.status == 2 || activity.order.status == 3 || activity.order.status == 0) {
				activity.flagF = activity.countL++;
			}

			activity.flagG = activity.countL++;
			
			// SHIPPING METHOD
			if (activity.shippingMethod != null) {
				activity.flagI = activity.countL++;
				activity.countM ++;
				if (!TextUtils.isEmpty(activity.order.trackingCode) && !activity.order.trackingCode.toLowerCase().equals("null")) {
					activity.countM ++;
				}
			}
			
			activity.paypalMode = activity.countL++;
			
			// POINT USAGE
			if (activity.order.point > 0) {
				activity.flagK = activity.countL++;
			}
			
			// The offline record is kept only for status 1 or 2. receiptAvailable is read after
			// the delete, so it reflects the record as it stands afterwards.
			if (activity.order.status != 2 && activity.order.status != 1) {
				PaypalOfflineDao.deleteOffline(activity, activity.order.uuid);
			}

			activity.receiptAvailable = PaypalOfflineDao.isOfflineSaved(activity, activity.order.uuid);
			
			activity.itemAdapter = new OrderDetailAdapter(activity, activity);
			activity.expandableList.setAdapter(activity.itemAdapter);
		} else {
			if (error.code.equals(activity.app.warningCode)) {
				activity.showWarning(error.message);
			} else if (error.code.equals(activity.app.sessionExpiredCode)) {
				activity.showConfirmDialog(error.message);
			}
			else {
				// Errors other than warning or session expiry get a retry dialog rather than a
				// plain alert.
				activity.showRetryDialog(activity.getString(R.string.error), error.message);
			}
		}
	}
	
}
