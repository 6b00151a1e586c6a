/*
 * Supplies the completion handler that ButtonAnimator attaches to its fly-in timeline. It turns
 * one of the four buttons it was built with into a repeating scale pulse run by
 * ButtonAnimator.tweenManager.
 */
package com.pritenix.pluginSdk.utils;

import android.util.Log;
import android.widget.ImageButton;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

/**
 * Once the fly-in timeline reports COMPLETE, picks one of the four buttons at random and starts it
 * pulsing without end.
 */
final class ButtonPulseCallback implements TweenCallback {
    private final ImageButton btn1;
    private final ImageButton btn2;
    private final ImageButton btn3;
    private final ImageButton btn4;

    ButtonPulseCallback(ImageButton btn1, ImageButton btn2, ImageButton btn3, ImageButton btn4) {
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            ImageButton imageButton = this.btn1;
            // The random value is 0 to 3. A 0 matches no case and keeps btn1, so each button has
            // an equal chance.
            switch ((int) (Math.random() * 100.0d / 25.0d)) {
                case 1:
                    imageButton = this.btn2;
                    break;
                case 2:
                    imageButton = this.btn3;
                    break;
                case 3:
                    imageButton = this.btn4;
                    break;
            }
            imageButton.setScaleX(1.02f);
            imageButton.setScaleY(1.02f);
            // Type 3 is scale in ViewTweenAccessor. The pulse starts at 1.12 and returns to the
            // 1.02 set just above, and repeatYoyo(-1, 0) swings back and forth with no end and no
            // pause.
            Tween.from(imageButton, 3, 0.3f).target(1.12f, 1.12f).ease(Linear.INOUT).repeatYoyo(-1, 0.0f).start(ButtonAnimator.tweenManager);
            Log.e("", "------------is over");
        }
    }
}
