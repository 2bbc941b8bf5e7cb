/*
 * Runnable that launches a light app for a URL through ZhidaPluginHelper. When the finish type is
 * FINISH and shouldFinishAfterGoPlugin returns true, it also posts a DelayedFinishTask that
 * finishes the fragment 500 ms later.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.plugins.helper.ZhidaPluginHelper;
import com.baidu.titan.runtime.Interceptable;

public class ZhidaPluginTask implements Runnable {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;
    public final LightBrowserFragment.ZhidaFinishType val$finishType;
    public final String val$url;

    public ZhidaPluginTask(LightBrowserFragment fragment, String url, LightBrowserFragment.ZhidaFinishType zhidaFinishType) {
        this.fragment = fragment;
        this.val$url = url;
        this.val$finishType = zhidaFinishType;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22902, this) == null)) {
            return;
        }
        ZhidaPluginHelper.invokeLightApp(this.val$url);
        if (this.val$finishType == LightBrowserFragment.ZhidaFinishType.FINISH && this.fragment.shouldFinishAfterGoPlugin()) {
            // The task passes itself so that the delayed runnable can reach the fragment through
            // it.
            this.fragment.mHandler.postDelayed(new DelayedFinishTask(this), 500);
        }
    }
}
