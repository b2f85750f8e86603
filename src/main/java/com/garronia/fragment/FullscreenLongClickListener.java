/*
 * Long-press handler for the fullscreen gallery page. It asks whether to save the photo, wiring
 * Yes to FullscreenConfirmListener and No to FullscreenCancelListener.
 */
package com.garronia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class FullscreenLongClickListener implements View.OnLongClickListener {
    final GalleryImageFullscreenItemFragment fragment;
    FullscreenLongClickListener(GalleryImageFullscreenItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getString(R.string.save_photo))
                .setMessage(fragment.getString(R.string.save_photo_ask))
                .setPositiveButton(R.string.yes, new FullscreenConfirmListener(this))
                .setNegativeButton(R.string.no, new FullscreenCancelListener(this)).show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
