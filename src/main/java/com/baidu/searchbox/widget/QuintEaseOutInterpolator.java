/*
 * Quintic ease-out curve for Android animations, mapping t to (t−1)^5+1, so motion starts fast and
 * slows to a stop.
 */
package com.baidu.searchbox.widget;

import android.view.animation.Interpolator;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class QuintEaseOutInterpolator implements Interpolator {
    public static Interceptable $ic;

    @Override // android.view.animation.Interpolator
    public float getInterpolation(float t) {
        if ($ic != null) {
            Object[] args = new Object[2];
            args[0] = t;
            InterceptResult invokeCommon = $ic.invokeCommon(16473, this, args);
            if (invokeCommon != null) {
                return invokeCommon.floatValue;
            }
        }
        // Example: t=0 gives −1+1=0, t=0.5 gives −0.03125+1=0.96875, and t=1 gives 1, so almost
        // all of the change happens early.
        float f = t - 1.0f;
        return (f * f * f * f * f) + 1.0f;
    }
}
