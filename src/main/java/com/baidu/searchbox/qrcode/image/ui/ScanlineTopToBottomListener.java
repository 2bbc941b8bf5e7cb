/*
 * Ends each downward scan line pass by starting the upward one on the renderer it was built with.
 * Together with ScanlineBottomToTopListener, it makes the passes alternate for as long as each one
 * ends.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ScanlineTopToBottomListener implements Animation.AnimationListener {
    public static Interceptable $ic;
    public final ScanlineRendererView scanlineView;

    public ScanlineTopToBottomListener(ScanlineRendererView view) {
        scanlineView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39004, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39003, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39002, this, animation) != null) {
            return;
        }
        // animateTopToBottom creates a new instance for every pass, so this object serves one
        // downward run only.
        ScanlineRendererView.startBottomToTop(scanlineView);
    }

}
