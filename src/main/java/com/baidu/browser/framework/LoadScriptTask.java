/*
 * Runnable that fetches a script from the H5 timing configuration and loads it into a given
 * window. Nothing is injected when the configured script is null or empty.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;

public class LoadScriptTask implements Runnable {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;
    public final BdWindow bdWindow;

    public LoadScriptTask(BdFrameView frameView, BdWindow bdWindow) {
        this.frameView = frameView;
        this.bdWindow = bdWindow;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9020, this) != null) {
            return;
        }
        String funcSciptStr = H5TimingConfig.getInstance(frameView.getContext()).getFunctionRegex();
        // The target is the window captured at construction, not whatever window the frame view
        // shows when this runs.
        if (!TextUtils.isEmpty(funcSciptStr)) {
            bdWindow.loadJavaScript(funcSciptStr);
        }
    }
}
