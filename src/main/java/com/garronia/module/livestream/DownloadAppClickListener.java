package com.garronia.module.livestream;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Download" button of the dialog shown when no installed app plays the stream: opens the store
 * page of a player for RTSP and HLS streams (VLC, the app R.string.livestream_app names).
 */
class DownloadAppClickListener implements DialogInterface.OnClickListener {
    final LiveStream01Activity activity;

    DownloadAppClickListener(LiveStream01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.videolan.vlc"));
        activity.startActivity(intent);
    }
}
