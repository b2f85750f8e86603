/*
 * Logs each buffering percentage the radio MediaPlayer reports, under the tag Buffering; it
 * changes neither the player nor any view.
 */
package com.garronia.module.radio;

import android.media.MediaPlayer;
import android.util.Log;

class RadioBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final RadioPlayerActivity activity;

    RadioBufferingListener(RadioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.i("Buffering", "" + percent);
    }
}
