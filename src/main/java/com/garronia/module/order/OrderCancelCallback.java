/*
 * Applies the server reply to an order cancellation to the shared OrderDetailActivity, which it
 * reaches through the OrderCancelListener that sent the request. On success it stores the returned
 * order, items and shipping method, recomputes counts and totals, renumbers the section index
 * fields and replaces the list adapter. On failure it shows a dialog chosen by error code.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.text.TextUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;

import java.util.List;

class OrderCancelCallback implements OrderCallback {

	private final OrderCancelListener owner;
	
	OrderCancelCallback(OrderCancelListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onOrderResult(Order order, List<OrderItem> orderItems, ShippingMethod shippingMethod, ApiError error) {
		if (error == null) {
			owner.activity.order = order;
			owner.activity.orderItems = orderItems;
			owner.activity.shippingMethod = shippingMethod;

			owner.activity.itemCount = 0;
			owner.activity.itemTotal = 0;
			int size = owner.activity.orderItems.size();
			// Totals are rebuilt from zero. Items of quantity 2 at price "3.50" and quantity 1 at
			// "10" give itemCount 3 and itemTotal 17.0, and a price that is not a number makes
			// parseDouble throw.
			for (int i = 0; i < size; i++) {
				OrderItem orderItem = owner.activity.orderItems.get(i);
				owner.activity.itemCount = owner.activity.itemCount + orderItem.quantity;
				owner.activity.itemTotal = owner.activity.itemTotal + (orderItem.quantity * (Double.parseDouble(orderItem.product.price)));
			}
			
			// REBUILD UI
			owner.activity.countL = 0;
			// Every index field is reset to -1 first, so a section that no longer applies keeps no
			// position from an earlier build; flagH is not reassigned afterwards.
			owner.activity.countM = 0;
			owner.activity.requestCodeUnused = -1;
			owner.activity.flagF = -1;
			owner.activity.flagG = -1;
			owner.activity.flagH = -1;
			owner.activity.flagI = -1;
			owner.activity.paypalMode = -1;
			owner.activity.flagK = -1;
	
			// Each present section takes the next countL value. Status 1 with a shipping method, a
			// tracking code and no points gives indexes 0 to 4 to requestCodeUnused, flagF, flagG,
			// flagI and paypalMode, and leaves flagK at -1, ending with countL 5 and countM 2.
			owner.activity.requestCodeUnused = owner.activity.countL++;
			
			// STATUS
			if (owner.activity.order.status == 1 || owner.activity.order.status == 2 || owner.activity.order.status == 3 || owner.activity.order.status == 0) {
				owner.activity.flagF = owner.activity.countL++;
			}

			owner.activity.flagG = owner.activity.countL++;
			
			// SHIPPING METHOD
			if (owner.activity.shippingMethod != null) {
				owner.activity.flagI = owner.activity.countL++;
				owner.activity.countM ++;
				// A tracking code that is empty or reads "null" in any letter case adds no second
				// countM step.
				if (!TextUtils.isEmpty(owner.activity.order.trackingCode) && !owner.activity.order.trackingCode.toLowerCase().equals("null")) {
					owner.activity.countM ++;
				}
			}
			
			owner.activity.paypalMode = owner.activity.countL++;
			
			// POINT USAGE
			if (owner.activity.order.point > 0) {
				owner.activity.flagK = owner.activity.countL++;
			}
			
			// The caller receives RESULT_OK when this activity finishes, and the adapter is
			// created only after every field above is set.
			owner.activity.setResult(Activity.RESULT_OK);
			owner.activity.itemAdapter = new OrderDetailAdapter(owner.activity, owner.activity);
			owner.activity.expandableList.setAdapter(owner.activity.itemAdapter);
		} else {
			if (error.code.equals(owner.activity.app.warningCode)) {
				owner.activity.showWarning(error.message);
			} else if (error.code.equals(owner.activity.app.sessionExpiredCode)) {
				owner.activity.showConfirmDialog(error.message);
			}
			else {
				owner.activity.showAlert(owner.activity.getString(R.string.order_cancel_failed), error.message);
			}
		}
	}
	

}
