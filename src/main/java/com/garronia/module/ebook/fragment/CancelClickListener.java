/*
 * Negative-button handler for the save-photo dialog. It does nothing, so choosing No just lets the
 * dialog close.
 */
package com.garronia.module.ebook.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ImageLongClickHandler parent;

    CancelClickListener(ImageLongClickHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
