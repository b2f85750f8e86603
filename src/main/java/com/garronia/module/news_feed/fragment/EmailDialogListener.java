/*
 * Forwards the email choice from ContactClickListener's dialog to the fragment's onEmailClicked,
 * with no view.
 */
package com.garronia.module.news_feed.fragment;

import android.content.DialogInterface;

class EmailDialogListener implements DialogInterface.OnClickListener {
    final ContactClickListener owner;

    EmailDialogListener(ContactClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.onEmailClicked(null);
    }
}
