/*
 * Email button for the contact dialog shown when only an email is set. Pressing it calls the
 * fragment's onEmailClick with a null view.
 */
package com.garronia.module.product_feed.fragment;

import android.content.DialogInterface;

 class SendEmailClickListener implements DialogInterface.OnClickListener {
    final ContactSalesClickListener contactListener;
    SendEmailClickListener(ContactSalesClickListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        contactListener.fragment.onEmailClick(null);
    }
}
