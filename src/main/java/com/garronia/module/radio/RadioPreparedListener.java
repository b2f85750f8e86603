/*
 * Completes the asynchronous start begun by RadioPlayerActivity.startPlayback. Once the stream is
 * prepared it changes the toggle label from buffering to pause and starts the activity's player.
 */
package com.garronia.module.radio;

import android.media.MediaPlayer;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class RadioPreparedListener implements MediaPlayer.OnPreparedListener {

    final RadioPlayerActivity activity;

    RadioPreparedListener(RadioPlayerActivity activity) {
        this.activity = activity;
    }

    // Called when MediaPlayer is ready
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.playButton.setText(R.string.pause);
        activity.mediaPlayer.start();
    }
}
