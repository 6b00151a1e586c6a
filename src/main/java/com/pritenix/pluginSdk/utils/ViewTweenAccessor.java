/*
 * Lets the tween engine read and write View properties by numbered tween type: 1 position, 2
 * center, 3 scale, 4 rotation, 5 alpha and 6 background color. getValues returns how many values a
 * type uses, and setValues writes values back to the view in the same order.
 */
package com.pritenix.pluginSdk.utils;

import android.graphics.Color;
import android.view.View;

import aurelienribon.tweenengine.TweenAccessor;

public class ViewTweenAccessor implements TweenAccessor {

    @Override
    public int getValues(Object target, int tweenType, float[] fArr) {
        View view = (View) target;
        switch (tweenType) {
            case 1:
                // 视图的坐标XY
                fArr[0] = view.getX();
                fArr[1] = view.getY();
                return 2;
            case 2:
                // The center is the top-left position plus half the size, using integer halving: a
                // width of 101 adds 50.
                fArr[0] = view.getX() + (view.getWidth() / 2);
                fArr[1] = view.getY() + (view.getHeight() / 2);
                return 2;
            case 3:
                // 缩放比例
                fArr[0] = view.getScaleX();
                fArr[1] = view.getScaleY();
                return 2;
            case 4:
                fArr[0] = view.getRotation();
                return 1;
            case 5:
                fArr[0] = view.getAlpha();
                return 1;
            case 6:
                // Returns three, for the red, green and blue values that setValues reads for this
                // type.
                return 3;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Object target, int tweenType, float[] fArr) {
        // 获取到视图
        View view = (View) target;
        switch (tweenType) {
            case 1:
                // 为视图，设置位置XY
                view.setX(fArr[0]);
                view.setY(fArr[1]);
                break;
            case 2:
                // 为视图，设置中心点的XY
                view.setX(fArr[0] - ((float) (view.getWidth() / 2)));
                view.setY(fArr[1] - ((float) (view.getHeight() / 2)));
                break;
            case 3:
                // 为视图，控制原始图形缩放的比例值
                view.setScaleX(fArr[0]);
                view.setScaleY(fArr[1]);
                break;
            case 4:
                // 设置视图旋转
                view.setRotation(fArr[0]);
                break;
            case 5:
                view.setAlpha(fArr[0]);
                break;
            case 6:
                // 控制视图的背景颜色
                view.setBackgroundColor(Color.argb((int) (view.getAlpha() * 255), (int) fArr[0], (int) fArr[1], (int) fArr[2]));
                break;
            default:
                assert false;
                break;
        }
    }
}
