/*
 * Opens InformationSearchActivity when the header search button of InformationCategory02Activity
 * is tapped. No extras are passed.
 */
package com.garronia.module.information_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.information_feed.InformationSearchActivity;

class ListSearchClickListener implements View.OnClickListener {
    final InformationCategory02Activity activity;

    ListSearchClickListener(InformationCategory02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InformationSearchActivity.class);
        activity.startActivity(intent);
    }
}
