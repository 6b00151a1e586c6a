/*
 * Drives a fly-in animation of four image buttons with the tween engine and a background update
 * loop. init must run first, because it creates the shared tweenManager and registers
 * ViewTweenAccessor. startRandomPulse then queues a parallel timeline whose completion callback
 * starts a pulse. resume starts a TweenUpdateTask that feeds elapsed time to the manager until
 * pause clears isRunning.
 */
package com.pritenix.pluginSdk.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

public final class ButtonAnimator {

    public static TweenManager tweenManager;
    /**
     * The update thread reads this on every loop pass, hence volatile; clearing it ends that loop.
     */
    public static volatile boolean isRunning = false;
    /**
     * An update thread keeps looping only while it is still the task stored here.
     */
    static volatile TweenUpdateTask updateTask;

    // 标记是否初始化了
    public static boolean isInitialized = false;

    // 按方向对偏移量取反，生成按钮的飞入动画
    private static Tween createTween(ImageButton button, int direction, float... offsets) {
        Tween tween;
        // In ViewTweenAccessor, tween type 1 is absolute X/Y position, and Tween.from starts at
        // the target values and moves to the current ones over 1.5 seconds. Direction 1, for
        // example, turns (-300, -300) into a start at (300, 300).
        switch (direction) {
            case 0:
                tween = Tween.from(button, 1, 1.5f).target(offsets[0], offsets[1]).ease(Linear.INOUT);
                break;
            case 1:
                tween = Tween.from(button, 1, 1.5f).target(-offsets[0], -offsets[1]).ease(Linear.INOUT);
                break;
            case 2:
                tween = Tween.from(button, 1, 1.5f).target(-offsets[0], offsets[1]).ease(Linear.INOUT);
                break;
            case 3:
                tween = Tween.from(button, 1, 1.5f).target(offsets[0], -offsets[1]).ease(Linear.INOUT);
                break;
            default:
                tween = Tween.from(button, 1, 1.5f).target(offsets[0], offsets[1]).ease(Linear.INOUT);
                break;
        }
        return tween;
    }

    public static void init() {
        if (!isInitialized) {
            isInitialized = true;
            tweenManager = new TweenManager();
            Tween.setWaypointsLimit(5);
            // Three combined attributes are needed because the accessor's background-color type
            // uses three values.
            Tween.setCombinedAttributesLimit(3);
            Tween.registerAccessor(View.class, new ViewTweenAccessor());
        }
    }

    public static void startRandomPulse(ImageButton btn1, ImageButton btn2, ImageButton btn3, ImageButton btn4) {
        // Math.random() * 100 / 25 lies in [0, 4), so the cast yields 0 to 3 and createTween's
        // default branch is not reached from here.
        int direction = (int) (Math.random() * 100 / 25);
        float min = -300.0f;
        float max = 300.0f;

        // Each button gets its own corner pair of ±300 values. The callback hears every event but
        // acts only on COMPLETE.
        Timeline.createSequence().beginParallel()
                .push(createTween(btn1, direction, min, min)).push(createTween(btn2, direction, max, min))
                .push(createTween(btn3, direction, min, max)).push(createTween(btn4, direction, max, max)).end()
                .setCallback(new ButtonPulseCallback(btn1, btn2, btn3, btn4)).setCallbackTriggers(TweenCallback.ANY)
                .start(tweenManager);
    }

    /**
     * Each call starts a new update thread; the one before leaves its loop after its current sleep.
     */
    public static void resume(Activity activity) {
        SdkLogger.log("tween_resume!");
        tweenManager.resume();
        isRunning = true;
        updateTask = new TweenUpdateTask(activity);
        new Thread(updateTask).start();
    }

    public static void pause() {
        SdkLogger.log("tween_pause!");
        tweenManager.pause();
        isRunning = false;
    }
}
