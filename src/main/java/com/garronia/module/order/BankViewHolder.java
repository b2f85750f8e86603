/*
 * Caches the views of one bank row, so BankListAdapter.getView calls findViewById only when it
 * inflates a row and reads the views back from the row's tag after that.
 */
package com.garronia.module.order;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class BankViewHolder {
    final BankListAdapter adapter;

    public View rootCell;
    public NetworkImageView logoImage;
    public TextView nameText, branchText, accountText;
    public ProgressBar progressBar;

    BankViewHolder(BankListAdapter adapter) {
        this.adapter = adapter;
    }
}
