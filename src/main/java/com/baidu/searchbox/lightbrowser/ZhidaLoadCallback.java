/*
 * Reports the result of a light-app info grab to a thread waiting on a latch. In every case the
 * latch is counted down once, which releases the waiter. The shared PluginLoadState is marked
 * loaded only when no login is needed, the grab succeeded and the result came quickly.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.browser.lightapp.model.LightAppInfo;

import java.util.concurrent.CountDownLatch;

public class ZhidaLoadCallback implements LightAppInfo.GrabCallback {

    public final LightBrowserActivity activity;
    public final long startTime;

    public final boolean needLogin;

    public final CountDownLatch latch;
    public final LightBrowserActivity.PluginLoadState holder;

    public ZhidaLoadCallback(LightBrowserActivity activity,
                             long startTime, boolean needLogin,
                             CountDownLatch latch, LightBrowserActivity.PluginLoadState holder) {
        this.activity = activity;
        this.startTime = startTime;
        this.needLogin = needLogin;
        this.latch = latch;
        this.holder = holder;
    }

    @Override
    public void onGrabResult(boolean result, LightAppInfo requestInfo) {
        if (LightBrowserActivity.DEBUG) {
            Log.d("LightBrowserActivity", "grapResult: result=" + result +
                    " delay=" + (System.currentTimeMillis() - startTime));
        }
        // When login is needed the grab result is ignored and only the latch is released.
        if (needLogin) {
            if (LightBrowserActivity.DEBUG) {
                Log.d("LightBrowserActivity", "loadZhidaPluginIfNeed: need wait login & latch count before");
            }
            latch.countDown();
        } else {
            // Only a result that arrives within 300 ms counts as loaded
            if (result) {
                // Example: a startTime of 1000 and a callback at 1250 give 250, which marks the
                // state loaded; at 1300 the difference is 300, not below 300, so loaded is left
                // unchanged.
                if ((System.currentTimeMillis() - startTime) < 300) {
                    holder.loaded = true;
                }
            }
            if (LightBrowserActivity.DEBUG) {
                Log.d("LightBrowserActivity", "loadZhidaPluginIfNeed: latch count before");
            }
            latch.countDown();
        }
    }

}
