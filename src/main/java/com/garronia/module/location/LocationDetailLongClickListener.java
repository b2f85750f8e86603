/*
 * On a long press, asks whether to save the photo. Yes leads through SaveConfirmClickListener to
 * the activity's storage permission check; No does nothing.
 */
package com.garronia.module.location;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class LocationDetailLongClickListener implements View.OnLongClickListener {
    final LocationDetailActivity activity;

    LocationDetailLongClickListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(this.activity).setTitle(R.string.save_photo).setMessage(R.string.save_photo_ask).setPositiveButton(R.string.yes,
            new SaveConfirmClickListener(this)).setNegativeButton(R.string.no, new SaveCancelClickListener(this)).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
