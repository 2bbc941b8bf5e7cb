/*
 * Shows the free-traffic tip at most once per SIM user key, and only when the device is on mobile
 * data with a free-traffic SIM card. showFreeTrafficTip checks the network and the card through
 * SimCardManager, then reads a per-user flag from VideoPrefs. If the flag is unset, it posts a
 * TrafficTipRunnable to the UI thread and sets the flag.
 */
package com.baidu.searchbox.home.feed.video.helper;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.model.OperatorInfo;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public final class FreeTrafficTip {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = FreeTrafficTip.class.getSimpleName();

    public static void showFreeTrafficTip(Context context) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or the interceptor returns null.
        if (interceptable == null || interceptable.invokeL(20510, null, context) == null) {
            if (context != null) {
                if (!NetworkUtils.isMobileNetworkConnected(context)) {
                    return;
                }
                OperatorInfo operatorInfo = SimCardManager.getInstance().getOperatorInfo();
                if (!SimCardManager.getInstance().isFreeTrafficSimCard(operatorInfo)) {
                    if (DEBUG) {
                        Log.d(TAG, "not free traffic simcard");
                    }

                    return;
                }
                String prefs_key = operatorInfo.getUserKey();
                // The key includes the operator's user key, so a different SIM user sees the tip
                // again; getBoolean always reads the prefType 0 store.
                if (!VideoPrefs.getBoolean("video_tab_traffic_" + prefs_key, false)) {
                    String tipText = SimCardManager.getInstance().getTipText("4");
                    Utility.runOnUiThread(new TrafficTipRunnable(context, tipText));
                    // The flag is written right after posting and before the runnable runs, so a
                    // tip that fails to appear is not offered again for this user key.
                    VideoPrefs.putBoolean("video_tab_traffic_" + prefs_key, true);
                    if (DEBUG) {
                        Log.d(TAG, "shown video free traffic tip, and save key");
                    }
                } else if (DEBUG) {
                    Log.d(TAG, "has shown video free traffic tip");
                }

            }
        }
    }
}
