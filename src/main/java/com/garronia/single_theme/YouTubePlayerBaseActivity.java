/*
 * Base for activities that show a YouTube player, handling a failed player initialization. A
 * recoverable failure shows the library's error dialog with request code 1. When that dialog's
 * result comes back, onActivityResult initializes the player returned by getPlayer again, using
 * the application's developer key. Any other failure shows a long toast with the reason.
 */
package com.garronia.single_theme;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.garronia.application.MyApplication;

public abstract class YouTubePlayerBaseActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            // %1$s is filled with the result's toString, which names the failure reason.
            String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes back from the recovery dialog; initialize again
        if (requestCode == 1) {
            // The application context is cast to MyApplication, so the app must use that class as
            // its Application.
            final MyApplication app = (MyApplication) getApplicationContext();
            getPlayer().initialize(app.youtubeDeveloperKey, this);
        }
    }

    protected abstract YouTubePlayer.Provider getPlayer();
}
