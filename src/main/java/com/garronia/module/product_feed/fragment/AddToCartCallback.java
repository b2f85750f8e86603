/*
 * Handles the reply to an add-to-cart request started by AddToCartClickListener. On success it
 * copies the returned cart, items, shipping methods, countries and point setting into static
 * fields of MyApplication. It then refreshes the badge and buttons on the ProductDetailFragment
 * reached through the listener. After that it either shows the warning, or plays a sound, shows a
 * notice and shakes the badge. Two delayed runnables later hide the notice and stop the animation,
 * each reaching the fragment back through this callback's clickListener.
 */
package com.garronia.module.product_feed.fragment;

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

class AddToCartCallback implements CheckoutCallback {
    /**
     * The posted runnables read the fragment through this field, so it must stay set until their
     * delayed run.
     */
    final AddToCartClickListener clickListener;

    AddToCartCallback(AddToCartClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void deliver(Cart cart, List<CartItem> cartItems, List<ShippingMethod> shippingMethods, List<Country> countries, String warning, PointSetting pointSetting, ApiError err) {
        if (err == null){
            MyApplication.cart = cart;
            MyApplication.cartItems = cartItems;
            MyApplication.shippingMethods = shippingMethods;
            MyApplication.countries = countries;
            MyApplication.pointSetting = pointSetting;
            // The badge is updated only when the reply carried a cart, but the buttons are
            // refreshed either way.
            if(MyApplication.cart != null)
                clickListener.fragment.cartCountView.setBadgeCount(MyApplication.cart.totalQuantity);
            clickListener.fragment.updateAddToCartButtons();
            // A non-null warning takes the place of the success feedback, so no sound, notice or
            // shake is shown.
            if(warning != null){
                clickListener.fragment.showAlert(clickListener.fragment.getString(R.string.warning), warning);
            } else {
                MediaPlayer mp = MediaPlayer.create(clickListener.fragment.getActivity().getApplicationContext(), R.raw.click_sound);
                mp.start();
                clickListener.fragment.notificationLabel.setText(String.format("%s %s", clickListener.fragment.product.name, clickListener.fragment.getString(R.string.product_was_add_to_cart)));
                clickListener.fragment.notificationView.setVisibility(View.VISIBLE);
                // A no-argument Handler binds to the current thread's Looper, so this code must
                // run on a thread that has one, such as the main thread. The notice hides after
                // 4000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new HideAddedMessageRunnable(AddToCartCallback.this), 4000);

                // The shake is stopped after 2000 ms, half the time the notice stays visible.
                Animation shake = AnimationUtils.loadAnimation(clickListener.fragment.getActivity(), R.anim.shake);
                clickListener.fragment.cartCountView.startAnimation(shake);
                Handler h2 = new Handler();
                h2.postDelayed(new ClearAnimationRunnable(AddToCartCallback.this), 2000);
            }
        } else {
            // err.code must be non-null. warningCode shows a warning, sessionExpiredCode asks for
            // confirmation, and any other code gets a plain alert.
            if (err.code.equals(clickListener.fragment.app.warningCode)){
                clickListener.fragment.showWarning(err.message);
            } else if (err.code.equals(clickListener.fragment.app.sessionExpiredCode)){
                clickListener.fragment.showConfirmDialog(err.message);
            } else {
                clickListener.fragment.showAlert(clickListener.fragment.getString(R.string.warning), err.message);
            }

        }
    }
}
