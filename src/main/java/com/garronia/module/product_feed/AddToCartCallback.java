/*
 * Receives the result of an add-to-cart request started by AddToCartClickListener and updates the
 * product detail screen through that listener's activity. On success it copies the returned cart
 * data into MyApplication's static fields and refreshes the badge and cart buttons. It then either
 * shows the server warning, or plays a click, shows a notice and shakes the cart icon, and two
 * delayed runnables later undo the notice and the shake. Errors are routed by code to a warning, a
 * confirm dialog or an alert.
 */
package com.garronia.module.product_feed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.Cart;
import com.garronia.model.CartItem;
import com.garronia.model.CheckoutCallback;
import com.garronia.model.Country;
import com.garronia.model.PointSetting;
import com.garronia.model.ShippingMethod;

import java.util.List;

// check out callback for add to cart
class AddToCartCallback implements CheckoutCallback {
	
	final AddToCartClickListener parent;
	
	AddToCartCallback(AddToCartClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void deliver(Cart cart, List<CartItem> cartItems,
			List<ShippingMethod> shippingMethods, List<Country> countries,
			String warning, PointSetting pointSetting, ApiError error) {
		
		if (error == null) {
			// All five shared fields are overwritten from this response, null values included,
			// before any view reads them.
			MyApplication.cart = cart;
			MyApplication.cartItems = cartItems;
			MyApplication.shippingMethods = shippingMethods;
			MyApplication.countries = countries;
			MyApplication.pointSetting = pointSetting;
			
			if (MyApplication.cart != null) {
				parent.activity.cartView.setBadgeCount(MyApplication.cart.totalQuantity);
			}
			
			parent.activity.updateCartButtons();			
			
			// A non-null warning replaces the success feedback, so no sound, notice or shake is
			// shown.
			if (warning != null) {
				parent.activity.showAlert(parent.activity.getString(R.string.warning), warning);
				
			} else {
				MediaPlayer mp = MediaPlayer.create(parent.activity.getApplicationContext(), R.raw.click_sound);
		        mp.start();
				
				String addText = String.format("%s %s", parent.activity.product.name, parent.activity.getString(R.string.product_was_add_to_cart));
				parent.activity.notificationLabel.setText(addText);
				parent.activity.notificationView.setVisibility(View.VISIBLE);
				
				// HideCartNoticeRunnable hides the notice 4000 ms later, while
				// ClearAnimationRunnable below stops the shake after 2000 ms.
				new Handler().postDelayed(new HideCartNoticeRunnable(this), 4000);
				
				// animate cart icon
				Animation anim = AnimationUtils.loadAnimation(parent.activity, R.anim.shake);
				parent.activity.cartView.startAnimation(anim);
				
				new Handler().postDelayed(new ClearAnimationRunnable(this), 2000);
			}
			
		} else {
			
			// error.code is the receiver of equals, so it must not be null on this path.
			if (error.code.equals(parent.activity.app.warningCode)) {
				parent.activity.showWarning(error.message);
				
			} else if (error.code.equals(parent.activity.app.sessionExpiredCode)) {
				parent.activity.showConfirmDialog(error.message);
				
			} else {
				parent.activity.showAlert(parent.activity.getString(R.string.warning), error.message);
			}
		}
	}
}
