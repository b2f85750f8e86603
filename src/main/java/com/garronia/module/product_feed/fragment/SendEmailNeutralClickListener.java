/*
 * Neutral email button for the contact dialog offered when both phone and email exist. Pressing it
 * calls onEmailClick on the fragment with null.
 */
package com.garronia.module.product_feed.fragment;

import android.content.DialogInterface;

class SendEmailNeutralClickListener implements DialogInterface.OnClickListener {
    final ContactSalesClickListener contactListener;

    SendEmailNeutralClickListener(ContactSalesClickListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        contactListener.fragment.onEmailClick(null);
    }
}
