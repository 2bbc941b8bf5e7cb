/*
 * Rounds animation progress down to hundredths, so an animation using it advances in steps of one
 * hundredth of its duration instead of smoothly.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.view.animation.Interpolator;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FloorInterpolator implements Interpolator {
    public static Interceptable $ic;
    public final RefreshLoadingView owner;

    public FloorInterpolator(RefreshLoadingView owner) {
        this.owner = owner;
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = input;
            InterceptResult result = interceptable.invokeCommon(15178, this, args);
            if (result != null) {
                return result.floatValue;
            }
        }
        // Example: input 0.4567 gives floor(45.67) = 45, returned as 0.45; input 1.0 stays 1.0.
        return ((float) Math.floor(100.0f * input)) / 100.0f;
    }
}
