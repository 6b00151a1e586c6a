/*
 * Carries one elapsed-time value from TweenUpdateTask onto the UI thread and advances
 * ButtonAnimator.tweenManager by it, so tweened views are changed only on that thread.
 */
package com.pritenix.pluginSdk.utils;

final class TweenUpdateStep implements Runnable {
    final TweenUpdateTask task;
    private final float deltaTime;

    TweenUpdateStep(TweenUpdateTask task, float deltaTime) {
        this.task = task;
        this.deltaTime = deltaTime;
    }

    @Override
    public final void run() {
        ButtonAnimator.tweenManager.update(this.deltaTime);
    }
}
