/*
 * Handles taps on the download button. Below API level M, or once write-storage permission is
 * granted, it calls openOrDownloadPdf straight away; otherwise it asks for the permission and
 * leaves the rest to the fragment's permission callback.
 */
package com.garronia.module.ebook.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final DetailFragment fragment;

    DownloadClickListener(DetailFragment f) {
        fragment = f;
    }
    
    @Override
    public void onClick(View v)
    {
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            this.fragment.openOrDownloadPdf();
        }
        else {
            // The fragment must be attached here, since getActivity supplies the context for the
            // check.
            int hasWriteExternalStoragePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this.fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                this.fragment.openOrDownloadPdf();
            }
            else {
                // Request code 9001. Once permission is granted, onRequestPermissionsResult starts
                // the download.
                this.fragment.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        9001
                );
            }
        }
    }
}
