/*
 * Carries a context and tip text to the UI thread for FreeTrafficTip; when run, it asks
 * SimCardManager to show the free-traffic tip with the source "video".
 */
package com.baidu.searchbox.home.feed.video.helper;

import android.content.Context;

import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.titan.runtime.Interceptable;

public final class TrafficTipRunnable implements Runnable {
    public static Interceptable $ic;
    /**
     * Held as a strong reference until the runnable has run and is released.
     */
    public final Context context;
    public final String tipText;

    public TrafficTipRunnable(Context context, String tipText) {
        this.context = context;
        this.tipText = tipText;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20512, this) == null) {
            SimCardManager.getInstance().showFreeTrafficTip(this.context, this.tipText, "video");
        }
    }
}
