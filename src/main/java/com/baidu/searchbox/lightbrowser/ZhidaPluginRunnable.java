/*
 * Passes a URL to the Zhida plugin helper. For the FINISH type only, and only when the activity
 * allows it, it posts a delayed follow-up runnable on the activity's handler.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.plugins.helper.ZhidaPluginHelper;

public class ZhidaPluginRunnable implements Runnable {

    public final LightBrowserActivity activity;
    public final String url;
    public final LightBrowserActivity.ZhidaFinishType finishType;

    public ZhidaPluginRunnable(LightBrowserActivity activity,
                               String url, LightBrowserActivity.ZhidaFinishType finishType) {
        this.activity = activity;
        this.url = url;
        this.finishType = finishType;
    }

    @Override
    public void run() {
        ZhidaPluginHelper.invokeLightApp(url);
        if (finishType == LightBrowserActivity.ZhidaFinishType.FINISH) {
            // Other finish types skip this check entirely, so nothing further is posted for them.
            if (activity.shouldFinishAfterGoPlugin()) {
                // The DelayedFinishRunnable receives this runnable and runs 500 ms later, not at
                // once.
                activity.mHandler
                        .postDelayed(new DelayedFinishRunnable(this), 500);
            }
        }
    }

}
