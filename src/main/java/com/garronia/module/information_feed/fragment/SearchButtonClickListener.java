/*
 * Opens the search screen, with no extras, when the header search button is tapped.
 */
package com.garronia.module.information_feed.fragment;

import android.content.Intent;
import android.view.View;

import com.garronia.module.information_feed.InformationSearchActivity;

class SearchButtonClickListener implements View.OnClickListener {

    final DetailPagingActivity activity;

    SearchButtonClickListener(DetailPagingActivity detailPagingActivity) {
        activity = detailPagingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InformationSearchActivity.class);
        activity.startActivity(intent);
    }
}
