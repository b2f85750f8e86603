/*
 * Worker thread that decides how the splash screen proceeds. When a download is needed, it posts
 * startImagePreload to the UI thread at once; otherwise it waits and then calls openTheme.
 */
package com.garronia.single_theme;

import android.util.Log;

class SplashTimerThread extends Thread {

    final SplashActivity activity;

    SplashTimerThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.needsDownload) {
            activity.runOnUiThread(new SplashProceedRunnable(this));
        } else {
            try {
                // Waits DEFAULT_VERSION seconds; a value of 2 gives 2000 ms. An interruption is
                // only logged, and openTheme still follows.
                Thread.sleep(SplashActivity.DEFAULT_VERSION * 1000L);
            } catch (Exception e) {
                Log.e(SplashActivity.TAG, e.getMessage());
            }
            activity.openTheme();
        }
    }
}
