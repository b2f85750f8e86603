package com.garronia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app.R;

/**
 * Asks the user to confirm before the shown photo is saved.
 */
class FullscreenLongClickListener implements View.OnLongClickListener {
    final GalleryImageFullscreenItemFragment fragment;
    FullscreenLongClickListener(GalleryImageFullscreenItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(fragment.j())
                .setTitle(fragment.a(R.string.save_photo))
                .setMessage(fragment.a(R.string.save_photo_ask))
                .setPositiveButton(R.string.yes, new FullscreenConfirmListener(this))
                .setNegativeButton(R.string.no, new FullscreenCancelListener(this)).show();
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }
}
