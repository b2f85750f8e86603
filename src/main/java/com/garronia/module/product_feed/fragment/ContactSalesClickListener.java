/*
 * Builds the contact-sales dialog from the telephone and email in currencyInfo. A value counts as
 * present only when it is non-null and not empty. With neither present, a plain notice appears.
 * Otherwise the buttons offered depend on which values are present, and each button listener
 * reaches back to the fragment through this object.
 */
package com.garronia.module.product_feed.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

 class ContactSalesClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ContactSalesClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean tel = false, mail = false;
        if (fragment.app.currencyInfo.telephone != null && !fragment.app.currencyInfo.telephone.equals("")) tel = true;
        if (fragment.app.currencyInfo.email != null && !fragment.app.currencyInfo.email.equals("")) mail = true;

        // Both values missing, for example a null telephone and an empty email, gives a dialog
        // with only an OK button.
        if (!tel && !mail){
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.contact_sales_cannot)
                    .setMessage(fragment.getString(R.string.try_again_please))
                    .setPositiveButton(R.string.ok, null)
                    .show();
        } else {
            AlertDialog.Builder cui = new AlertDialog.Builder(fragment.getActivity());
            cui.setTitle(R.string.contact_sales);
            cui.setMessage("Ask some question about this?");
            // With both present, phone is the positive button and email the neutral one. With one
            // present, only that action is offered as the positive button. Every case also has
            // Cancel.
            if (tel && mail){
                cui.setPositiveButton(R.string.phone_call, new CallPhoneClickListener(ContactSalesClickListener.this));
                cui.setNeutralButton(R.string.send_email, new SendEmailNeutralClickListener(ContactSalesClickListener.this));
                cui.setNegativeButton(R.string.cancel, null);
            } else if (tel && !mail){
                cui.setPositiveButton(R.string.phone_call, new CallPhoneFallbackClickListener(ContactSalesClickListener.this));
                cui.setNegativeButton(R.string.cancel, null);
            } else if (!tel && mail){
                cui.setPositiveButton(R.string.send_email, new SendEmailClickListener(ContactSalesClickListener.this));
                cui.setNegativeButton(R.string.cancel, null);
            } else {
                return;
            }
            cui.show();
        }
    }
}
