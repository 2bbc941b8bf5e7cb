/*
 * Key listener that calls animUnderFullScreen(false) on any key event while the frame view's new
 * toolbar is visible. It never consumes the event itself.
 */
package com.baidu.browser.framework;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ToolbarKeyListener implements View.OnKeyListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public ToolbarKeyListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The generic hook takes its arguments as an array, so keyCode is autoboxed to Integer
            // here.
            Object[] args = new Object[4];
            args[0] = v;
            args[1] = keyCode;
            args[2] = event;
            InterceptResult result = interceptable.invokeCommon(9018, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (frameView.mNewToolBar.getVisibility() == View.VISIBLE) {
            frameView.animUnderFullScreen(false);
        }
        // Returning false lets the key event continue to other handlers.
        return false;
    }
}
