/*
 * Opens InformationSearchActivity when the header search button of InformationCategory01Activity
 * is tapped. No extras are passed.
 */
package com.garronia.module.information_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.information_feed.InformationSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final InformationCategory01Activity activity;

    SearchClickListener(InformationCategory01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InformationSearchActivity.class);
        activity.startActivity(intent);
    }
}
