/*
 * Opens a light app through the plugin helper for a URL and, when asked, closes the
 * bottom-navigator activity afterwards.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.plugins.helper.ZhidaPluginHelper;

public class BottomZhidaPluginRunnable implements Runnable {

    public final LightBrowserBottomNavigatorActivity activity;
    public final String url;
    public final LightBrowserBottomNavigatorActivity.ZhidaFinishType finishType;

    public BottomZhidaPluginRunnable(LightBrowserBottomNavigatorActivity activity,
                               String url, LightBrowserBottomNavigatorActivity.ZhidaFinishType finishType) {
        this.activity = activity;
        this.url = url;
        this.finishType = finishType;
    }

    @Override
    public void run() {
        ZhidaPluginHelper.invokeLightApp(url);
        // Only the FINISH type closes the activity, and only when the activity says it should; the
        // finish then runs 500 ms later on the activity's handler through
        // BottomDelayedFinishRunnable.
        if (finishType == LightBrowserBottomNavigatorActivity.ZhidaFinishType.FINISH) {
            if (activity.shouldFinishAfterGoPlugin()) {
                activity.mHandler
                        .postDelayed(new BottomDelayedFinishRunnable(this), 500);
            }
        }
    }

}
