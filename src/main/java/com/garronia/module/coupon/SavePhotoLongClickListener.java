/*
 * On a long press, asks with a yes/no dialog whether to save the photo. Yes goes to
 * ConfirmSaveClickListener, which starts the save; No goes to CancelSaveClickListener, which does
 * nothing.
 */
package com.garronia.module.coupon;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SavePhotoLongClickListener implements View.OnLongClickListener {

    final CouponDetailActivity activity;

    SavePhotoLongClickListener(CouponDetailActivity act) {
        activity = act;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.save_photo)
                .setMessage(activity.getString(R.string.save_photo_ask))
                .setPositiveButton(R.string.yes, new ConfirmSaveClickListener(this))
                .setNegativeButton(R.string.no, new CancelSaveClickListener(this)).show();

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
