/*
 * Click handler for the detail screen's search button; each click starts InformationSearchActivity
 * from the detail activity with no extras.
 */
package com.garronia.module.information_feed;

import android.content.Intent;
import android.view.View;

class DetailSearchClickListener implements View.OnClickListener {
    final InformationDetail01Activity activity;

    DetailSearchClickListener(InformationDetail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InformationSearchActivity.class);
        activity.startActivity(intent);
    }
}
