/*
 * Runnable that tears down a LightBrowserView by calling its onDestroy. Any Exception from that
 * call is swallowed, so the thread that runs the task keeps going. The log line and stack trace
 * appear only when LightBrowserFragment.DEBUG is on.
 */
package com.baidu.searchbox.home.fragment;

import android.util.Log;

import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.titan.runtime.Interceptable;

public class BrowserViewDestroyTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;
    public final LightBrowserView val$browserView;

    public BrowserViewDestroyTask(LightBrowserFragment fragment, LightBrowserView lightBrowserView) {
        this.fragment = fragment;
        this.val$browserView = lightBrowserView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static interceptor is set and returns a non-null result, the whole body is
        // skipped.
        if (!(interceptable == null || interceptable.invokeV(22896, this) == null)) {
            return;
        }
        try {
            this.val$browserView.onDestroy();
        } catch (Exception e) {
            if (LightBrowserFragment.DEBUG) {
                Log.e("LightBrowserFragment", "onDestroy - exception");
                e.printStackTrace();
            }
        }
    }
}
