// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not start (it always starts here).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS;

    /**
     * Always false here; the real enum answers true for errors such as SERVICE_MISSING.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube player error: " + name()).create();
    }
}
