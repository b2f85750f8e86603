/*
 * Result callback for the bank list request. On success it replaces BankListActivity.banks and
 * calls notifyDataSetChanged, because BankListAdapter reads that field directly for its count and
 * its rows.
 */
package com.garronia.module.order;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.ShoppingBank;
import com.garronia.model.ShoppingBankListCallback;

import java.util.List;

/**
 * Fills BankListActivity with banks. warningCode shows a warning; any other error offers a
 * retry.
 */
class BankListLoadedHandler implements ShoppingBankListCallback{
    final BankListActivity activity;

    BankListLoadedHandler(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListResult(List<ShoppingBank> banks, ApiError error) {
        if(error==null) {
            // Only the reference is swapped, with no copy; the adapter shows the new list once the
            // notify call below runs.
            activity.banks = banks;
            activity.adapter.notifyDataSetChanged();
        } else {
            if(error.code.equals(activity.app.warningCode))
                activity.showWarning(error.message);
            else
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
