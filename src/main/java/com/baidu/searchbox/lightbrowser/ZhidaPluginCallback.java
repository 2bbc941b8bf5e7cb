/*
 * Callback for a light app grab that records whether the plugin loaded in time and then releases a
 * latch another thread may be waiting on. The caller supplies the start time, the login
 * requirement, the latch and a shared flag object. The flag is written before countDown, so a
 * thread returning from await sees the write.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.browser.lightapp.model.LightAppInfo;

import java.util.concurrent.CountDownLatch;

public class ZhidaPluginCallback implements LightAppInfo.GrabCallback {
    public final LightBrowserBottomNavigatorActivity activity;
    public final long startTime;
    public final boolean needLogin;
    public final CountDownLatch latch;
    public final LightBrowserBottomNavigatorActivity.PluginLoadFlag loadState;

    public ZhidaPluginCallback(LightBrowserBottomNavigatorActivity activity, long startTime, boolean needLogin, CountDownLatch latch, LightBrowserBottomNavigatorActivity.PluginLoadFlag loadState) {
        this.activity = activity;
        this.startTime = startTime;
        this.needLogin = needLogin;
        this.latch = latch;
        this.loadState = loadState;
    }

    @Override
    public void onGrabResult(boolean result, LightAppInfo info) {
        if (LightBrowserBottomNavigatorActivity.DEBUG) {
            Log.d("LightBrowserBottomNavigatorActivity", "grapResult: result=" + result + " delay=" + (System.currentTimeMillis() - startTime));
        }
        // When login is needed the result is ignored and loadSucceeded is not set here. Both
        // branches count down once, so a latch of count one is released either way. Example:
        // without login, true after 250 ms sets the flag; true after 350 ms does not.
        if (!this.needLogin) {
            // Only a successful result within 300 ms counts as loaded.
            if (result && System.currentTimeMillis() - startTime < 300) {
                loadState.loadSucceeded = true;
            }
            if (LightBrowserBottomNavigatorActivity.DEBUG) {
                Log.d("LightBrowserBottomNavigatorActivity", "loadZhidaPluginIfNeed: latch count before");
            }
            latch.countDown();
        } else {
            if (LightBrowserBottomNavigatorActivity.DEBUG) {
                Log.d("LightBrowserBottomNavigatorActivity", "loadZhidaPluginIfNeed: need wait login & latch count before");
            }
            latch.countDown();
        }
    }
}
