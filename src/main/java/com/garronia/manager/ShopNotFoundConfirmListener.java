package com.garronia.manager;

import android.content.DialogInterface;

/**
 * "Yes" on the Facebook login-failed dialog when no shop is linked to the Facebook account: opens
 * the sign-up page.
 */
class ShopNotFoundConfirmListener implements DialogInterface.OnClickListener {

    final FacebookShopLookupListener listener;

    ShopNotFoundConfirmListener(FacebookShopLookupListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.callback.activity.signUpAction(null);
    }
}
