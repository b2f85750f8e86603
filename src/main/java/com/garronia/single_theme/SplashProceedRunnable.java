/*
 * Runnable, posted to the UI thread, that calls startImagePreload on the timer's splash activity.
 */
package com.garronia.single_theme;

class SplashProceedRunnable implements Runnable {

    final SplashTimerThread timer;

    SplashProceedRunnable(SplashTimerThread timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.startImagePreload();
    }
}
