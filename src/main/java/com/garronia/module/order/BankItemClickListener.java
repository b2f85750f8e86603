/*
 * Handles a tap on the bank list by taking the bank at the same position in the activity's banks
 * list. That list must stay in the same order as the rows the list view shows.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap in selectable mode: returns the chosen bank to the caller as the "bank" extra and
 * closes the list.
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankItemClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("bank", activity.banks.get(position));
        // The result is set before finish so that OrderPaymentActivity's onActivityResult receives
        // it under REQUEST_BANK and reads the "bank" extra.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
