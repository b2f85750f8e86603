/*
 * Applies the volume bar's value to the music stream each time it changes, whether the user drags
 * it or code such as the volume-key handler sets it.
 */
package com.garronia.module.radio_station;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final RadioStationDetail01Activity activity;

    VolumeChangeListener(RadioStationDetail01Activity act) {
        activity = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flags 0 changes the level without showing the system volume panel.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
