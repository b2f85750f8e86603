/*
 * Click handler for the category feed's search button; each click starts InformationSearchActivity
 * from InformationFeed01Activity with no extras.
 */
package com.garronia.module.information_feed;

import android.content.Intent;
import android.view.View;

class Feed01SearchClickListener implements View.OnClickListener {
    final InformationFeed01Activity activity;

    Feed01SearchClickListener(InformationFeed01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InformationSearchActivity.class);
        activity.startActivity(intent);
    }
}
