package com.pritenix.pluginSdk.utils;

/**
 * UI-thread step that advances the shared tween manager by one measured delta.
 */
final class TweenUpdateStep implements Runnable {
    final TweenUpdateTask task;
    private final float deltaTime;

    TweenUpdateStep(TweenUpdateTask tweenUpdateTask, float f) {
        this.task = tweenUpdateTask;
        this.deltaTime = f;
    }

    @Override
    public final void run() {
        ButtonAnimator.tweenManager.update(this.deltaTime);
    }
}
