/*
 * Handles the news detail contact button. It checks whether the app's contact info has an email
 * address and a phone number, then shows a dialog offering whichever exist, or a notice when
 * neither does. The dialog buttons use EmailDialogListener and PhoneCallDialogListener, which
 * reach back to NewsDetailFragment through this listener's fragment field.
 */
package com.garronia.module.news_feed.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ContactClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    ContactClickListener(NewsDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean hasEmail = true;
        boolean hasPhoneCall = true;

        // A null value and an empty string both count as missing.
        if (fragment.app.currencyInfo.email == null || fragment.app.currencyInfo.email.equals("")) {
            hasEmail = false;
        }

        if (fragment.app.currencyInfo.telephone == null || fragment.app.currencyInfo.telephone.equals("")) {
            hasPhoneCall = false;
        }

        // With no contact channel at all, only an informational dialog with an OK button is shown.
        if (!hasEmail && !hasPhoneCall) {
            new AlertDialog.Builder(fragment.getContext())
                    .setTitle(fragment.getString(R.string.contact_sales_cannot))
                    .setMessage(fragment.getString(R.string.try_again_please))
                    .setPositiveButton(fragment.getString(R.string.ok), null)
                    .show();
        } else {

            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());

            builder.setTitle(fragment.getString(R.string.contact_sales))
                    .setMessage(fragment.getString(R.string.inquiry_message_news));

            // With both channels, call is the positive button and email the neutral one. With one
            // channel, that action takes the positive button. Cancel is always the negative
            // button, with no handler.
            if (hasEmail && hasPhoneCall) {
                builder.setPositiveButton(fragment.getString(R.string.phone_call),
                        new PhoneCallDialogListener(this));

                builder.setNeutralButton(fragment.getString(R.string.send_email),
                        new EmailDialogListener(this));
                builder.setNegativeButton(fragment.getString(R.string.cancel), null);

            } else if (hasEmail && !hasPhoneCall) {
                builder.setPositiveButton(fragment.getString(R.string.send_email),
                        new EmailDialogListener(this));
                builder.setNegativeButton(fragment.getString(R.string.cancel), null);

            } else if (!hasEmail && hasPhoneCall) {
                builder.setPositiveButton(fragment.getString(R.string.phone_call),
                        new PhoneCallDialogListener(this));
                builder.setNegativeButton(fragment.getString(R.string.cancel), null);
            }

            builder.show();
        }
    }
}
