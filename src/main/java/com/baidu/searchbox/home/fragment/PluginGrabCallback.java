/*
 * Callback for a light-app grab request that reports back through a CountDownLatch and a shared
 * ResultHolder. Whatever the outcome, it counts the latch down exactly once per call, releasing a
 * thread that awaits it. It sets granted to true only when login is not needed, the grab
 * succeeded, and the reply came within 300 ms of the start time.
 */
package com.baidu.searchbox.home.fragment;

import android.util.Log;

import com.baidu.browser.lightapp.model.LightAppInfo;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.CountDownLatch;

public class PluginGrabCallback implements LightAppInfo.GrabCallback {
    public static Interceptable $ic;
    public final boolean val$needLogin;
    public final CountDownLatch val$latch;
    public final LightBrowserFragment.ResultHolder val$pluginResult;
    public final long val$startTime;
    public final LightBrowserFragment fragment;

    public PluginGrabCallback(LightBrowserFragment fragment, long j, boolean z, CountDownLatch countDownLatch, LightBrowserFragment.ResultHolder resultHolder) {
        this.fragment = fragment;
        this.val$startTime = j;
        this.val$needLogin = z;
        this.val$latch = countDownLatch;
        this.val$pluginResult = resultHolder;
    }

    @Override
    public void onGrabResult(boolean result, LightAppInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[3];
            objArr[0] = result;
            objArr[1] = info;
            if (interceptable.invokeCommon(22906, this, objArr) != null) {
                return;
            }
        }
        if (LightBrowserFragment.DEBUG) {
            Log.d("LightBrowserFragment", "grapResult: result=" + result + " delay=" + (System.currentTimeMillis() - this.val$startTime));
        }
        // When login must be waited for, granted is left untouched regardless of the grab result.
        if (this.val$needLogin) {
            if (LightBrowserFragment.DEBUG) {
                Log.d("LightBrowserFragment", "loadZhidaPluginIfNeed: need wait login & latch count before");
            }
            this.val$latch.countDown();
            return;
        }
        // Example: a start at 1000 and a success at 1250 give 250 ms, so granted is set; at 1300
        // the 300 ms window is missed and granted stays as it was.
        if (result && System.currentTimeMillis() - this.val$startTime < 300) {
            this.val$pluginResult.granted = true;
        }
        if (LightBrowserFragment.DEBUG) {
            Log.d("LightBrowserFragment", "loadZhidaPluginIfNeed: latch count before");
        }
        this.val$latch.countDown();
    }
}
