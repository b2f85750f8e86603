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
        // The image view must hold a BitmapDrawable, or this cast throws before the save thread
        // starts.
        Bitmap bitmap = ((BitmapDrawable)parent.activity.imageView.getDrawable()).getBitmap();
        new PhotoSaveThread(parent.activity, bitmap).start();
    }
}
