package com.baidu.searchbox.reactnative.views.animation.interpolator;

import android.view.animation.Interpolator;

/**
 * Slides a panel in or out quickly at first and slowing down at the end.
 */
public class AnimInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1.0f - (1.0f - input) * (1.0f - input);
    }
}
