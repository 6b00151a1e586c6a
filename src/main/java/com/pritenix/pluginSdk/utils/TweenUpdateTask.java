/*
 * Runs on a background thread started by ButtonAnimator.resume. About every 16 ms it posts a
 * TweenUpdateStep to the activity's UI thread, carrying the seconds elapsed since the previous
 * pass.
 */
package com.pritenix.pluginSdk.utils;

import android.app.Activity;

final class TweenUpdateTask implements Runnable {
    private final Activity activity;
    private long lastTime;

    TweenUpdateTask(Activity activity) {
        this.activity = activity;
        this.lastTime = -1;
    }

    @Override
    public final void run() {
        // Stops when pause clears isRunning or when a newer resume replaces updateTask.
        while (ButtonAnimator.isRunning && ButtonAnimator.updateTask == this) {
            // The first pass only records the time, so no step is posted with a delta measured
            // from -1. After that, a 16 ms gap gives 0.016 seconds.
            if (this.lastTime > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                float deltaTime = ((float) (currentTimeMillis - this.lastTime)) / 1000.0f;
                this.activity.runOnUiThread(new TweenUpdateStep(this, deltaTime));
                this.lastTime = currentTimeMillis;
            } else {
                this.lastTime = System.currentTimeMillis();
            }
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
            }
        }
    }
}
