/*
 * Yes-button handler of the save-photo dialog: it calls the fragment's requestSaveImage, which
 * checks storage permission before saving the cover.
 */
package com.garronia.module.ebook.fragment;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener {

    final ImageLongClickHandler parent;

    SaveConfirmListener(ImageLongClickHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.parent.fragment.requestSaveImage();
    }
}
