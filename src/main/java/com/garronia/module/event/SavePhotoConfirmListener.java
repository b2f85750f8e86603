package com.garronia.module.event;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class SavePhotoConfirmListener implements DialogInterface.OnClickListener {

    final SavePhotoListener parent;
    
    SavePhotoConfirmListener(SavePhotoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The save needs the storage permission, which is asked for first when missing.
        parent.activity.checkWritePermissionAndSave();
    }
}
