/*
 * Click handler for the full-screen button that starts the animation only when the button sits at
 * its resting bottom.
 */
package com.baidu.browser.framework;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class FullScreenClickListener implements View.OnClickListener {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdFrameView frameView;

    public FullScreenClickListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8743, this, v) != null) {
            return;
        }
        // A button whose bottom differs from mFullScreenBtnBottom, for example one still displaced
        // by a drag, ignores the click.
        if (v.getBottom() == frameView.mFullScreenBtnBottom) {
            frameView.animUnderFullScreen(true);
        }
    }
}
