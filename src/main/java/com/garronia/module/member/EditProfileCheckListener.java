/*
 * Shows the date-of-birth button of EditProfileCustomFieldActivity while the checkbox is ticked.
 * While it is unticked, GONE removes the button so it takes no space in the layout.
 */
package com.garronia.module.member;

import android.view.View;
import android.widget.CompoundButton;

class EditProfileCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EditProfileCustomFieldActivity activity;

    EditProfileCheckListener(EditProfileCustomFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.dobButton.setVisibility(View.VISIBLE);
        } else {
            activity.dobButton.setVisibility(View.GONE);
        }
    }
}
