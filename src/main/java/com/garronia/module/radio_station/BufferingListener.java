/*
 * Hides the detail screen's status label on every buffering update the media player reports, which
 * clears the waiting or error text once stream data is coming in.
 */
package com.garronia.module.radio_station;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final RadioStationDetail01Activity activity;

    BufferingListener(RadioStationDetail01Activity act) {
        activity = act;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        activity.statusLabel.setVisibility(View.GONE);
        Log.i("TAG", "AUDIO ON BUFFERING UPDATE");
    }
}
