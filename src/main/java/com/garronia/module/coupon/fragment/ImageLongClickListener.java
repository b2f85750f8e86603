/*
 * Long-press handler for the coupon image, attached only when saving images is allowed. It asks
 * whether to save the photo: yes goes to SavePhotoConfirmListener and the fragment's permission
 * check, and no goes to a listener that does nothing.
 */
package com.garronia.module.coupon.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ImageLongClickListener implements View.OnLongClickListener {
    final CouponDetailFragment fragment;

    ImageLongClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        (new AlertDialog.Builder(this.fragment.getActivity())).setTitle(R.string.save_photo).setMessage(this.fragment.getString(R.string.save_photo_ask)).setPositiveButton(R.string.yes, new SavePhotoConfirmListener(this)).setNegativeButton(R.string.no, new CancelDialogListener(this)).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
