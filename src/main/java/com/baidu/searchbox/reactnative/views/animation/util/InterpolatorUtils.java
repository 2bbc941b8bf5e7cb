package com.baidu.searchbox.reactnative.views.animation.util;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Timing curves of the animations that React Native pages ask for, by the easing names of React
 * Native's layout animations.
 */
public final class InterpolatorUtils {
    private InterpolatorUtils() {
    }

    /** linear, easeIn, easeOut; anything else eases in and out, as Android's animators do. */
    public static TimeInterpolator createInterpolator(String name) {
        if ("linear".equals(name)) {
            return new LinearInterpolator();
        } else if ("easeIn".equals(name)) {
            return new AccelerateInterpolator();
        } else if ("easeOut".equals(name)) {
            return new DecelerateInterpolator();
        }
        return new AccelerateDecelerateInterpolator();
    }
}
