/*
 * Shows the detail screen's status label with a cannot-play message whenever the media player
 * reports an error.
 */
package com.garronia.module.radio_station;

import android.media.MediaPlayer;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final RadioStationDetail01Activity activity;

    ErrorListener(RadioStationDetail01Activity act) {
        activity = act;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.statusLabel.setVisibility(View.VISIBLE);
        activity.statusLabel.setText(R.string.error_cannot_play_radio_streaming);
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener if one is set.
        return false;
    }
}
