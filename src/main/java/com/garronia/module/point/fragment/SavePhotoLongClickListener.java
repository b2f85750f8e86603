/*
 * Attached to the item image only when saving is enabled. A long press asks whether to save the
 * photo, sending Yes to the permission-checked save and No to a listener that does nothing.
 */
package com.garronia.module.point.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SavePhotoLongClickListener implements View.OnLongClickListener {
    final PointItemDetailFragment fragment;

    SavePhotoLongClickListener(PointItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                fragment.getContext())
                .setTitle(R.string.save_photo)
                .setMessage(R.string.save_photo_ask)
                .setPositiveButton(R.string.yes,
                        new SavePhotoConfirmListener(this))
                .setNegativeButton(R.string.no,
                        new SavePhotoCancelListener(this)).show();
        // Returning true consumes the long press, so no ordinary click is delivered as well.
        return true;
    }
}
