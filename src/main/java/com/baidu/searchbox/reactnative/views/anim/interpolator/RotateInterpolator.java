package com.baidu.searchbox.reactnative.views.anim.interpolator;

import android.view.animation.Interpolator;

/**
 * Turns a loading icon at an even speed.
 */
public class RotateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
