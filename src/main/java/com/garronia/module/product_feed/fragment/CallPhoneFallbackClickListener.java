/*
 * Phone button for the contact dialog shown when only a telephone is set. Pressing it calls the
 * fragment's onCallClick with null, as CallPhoneClickListener does.
 */
package com.garronia.module.product_feed.fragment;

import android.content.DialogInterface;

  class CallPhoneFallbackClickListener implements DialogInterface.OnClickListener {
    final ContactSalesClickListener contactListener;

    CallPhoneFallbackClickListener(ContactSalesClickListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        contactListener.fragment.onCallClick(null);
    }
}
