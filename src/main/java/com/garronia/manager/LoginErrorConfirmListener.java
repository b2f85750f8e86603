package com.garronia.manager;

import android.content.DialogInterface;

/**
 * "Yes" on the Facebook login-failed dialog when the server refuses the Facebook account (code
 * 9003): opens the sign-up page.
 */
class LoginErrorConfirmListener implements DialogInterface.OnClickListener {

    final FacebookShopLookupListener listener;

    LoginErrorConfirmListener(FacebookShopLookupListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.callback.activity.signUpAction(null);
    }
}
