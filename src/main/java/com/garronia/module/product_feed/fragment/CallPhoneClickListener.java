/*
 * Dialog button listener that calls the fragment's onCallClick with a null view, reaching the
 * fragment through the ContactSalesClickListener that built the dialog.
 */
package com.garronia.module.product_feed.fragment;

import android.content.DialogInterface;

  class CallPhoneClickListener implements DialogInterface.OnClickListener {
    final ContactSalesClickListener contactListener;
    CallPhoneClickListener(ContactSalesClickListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        contactListener.fragment.onCallClick(null);
    }
}
