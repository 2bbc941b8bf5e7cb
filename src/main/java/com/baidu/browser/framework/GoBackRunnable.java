/*
 * Performs a back navigation on the frame view of the window behind a JavaScript go-back
 * interface, packaged as a Runnable.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

public class GoBackRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.GobackJSInterface gobackInterface;

    public GoBackRunnable(BdWindow.GobackJSInterface gobackJSInterface) {
        this.gobackInterface = gobackJSInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8817, this) == null) {
            // With no frame view attached, the back request is silently dropped.
            if (this.gobackInterface.window.mFrameView != null) {
                this.gobackInterface.window.mFrameView.goBack();
            }
        }
    }
}
