/*
 * Shows the birth-date button on the registration activity while its toggle is checked, and hides
 * it while the toggle is unchecked.
 */
package com.garronia.module.member;

import android.view.View;
import android.widget.CompoundButton;

class CustomFieldToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterCustomFieldActivity activity;

    CustomFieldToggleListener(RegisterCustomFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.btnDOB.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the space the button takes also collapses.
            activity.btnDOB.setVisibility(View.GONE);
        }
    }
}
