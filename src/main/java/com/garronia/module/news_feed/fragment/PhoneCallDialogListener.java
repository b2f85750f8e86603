/*
 * Forwards the phone choice from ContactClickListener's dialog to the fragment's onCallClicked,
 * which builds the tel: URI and checks the call permission.
 */
package com.garronia.module.news_feed.fragment;

import android.content.DialogInterface;

class PhoneCallDialogListener implements DialogInterface.OnClickListener {
    final ContactClickListener owner;

    PhoneCallDialogListener(ContactClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.onCallClicked(null);
    }
}
