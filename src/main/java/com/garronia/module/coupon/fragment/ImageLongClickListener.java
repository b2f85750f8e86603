package com.garronia.module.coupon.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app.R;

class ImageLongClickListener implements View.OnLongClickListener {
    final CouponDetailFragment fragment;

    ImageLongClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        (new AlertDialog.Builder(this.fragment.j())).setTitle(R.string.save_photo).setMessage(this.fragment.a(R.string.save_photo_ask)).setPositiveButton(R.string.yes, new SavePhotoConfirmListener(this)).setNegativeButton(R.string.no, new CancelDialogListener(this)).show();
        return true;
    }
}
