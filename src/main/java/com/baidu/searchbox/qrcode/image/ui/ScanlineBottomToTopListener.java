/*
 * Second half of the scan line loop. When an upward pass ends, it starts the downward pass on the
 * same renderer. That pass registers a new ScanlineTopToBottomListener, so the two listener types
 * keep the line alternating between directions.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ScanlineBottomToTopListener implements Animation.AnimationListener {
    public static Interceptable $ic;
    public final ScanlineRendererView scanlineView;

    public ScanlineBottomToTopListener(ScanlineRendererView view) {
        scanlineView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38977, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38976, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38975, this, animation) != null) {
            return;
        }
        // Start and repeat do no work, and only this end callback drives the next pass.
        ScanlineRendererView.startTopToBottom(scanlineView);
    }
}
