/*
 * Decides whether to show a free-traffic tip and queues it on the UI thread. showFreeInfoIfNeeded
 * checks the network and SIM card and classifies the source against excludedCodes. It then uses
 * either the static freeInfoShown flag or a per-source preference so that the tip appears at most
 * once, and FreeInfoTask displays it. Both flags are written to FeedPrefs, so they survive
 * restarts. Each method first lets the static interceptor replace its body when the interceptor
 * returns a non-null result.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FreeInfoHelper {
    public static Interceptable $ic;
    public static final String[] excludedCodes;
    public static boolean freeInfoShown;

    static {
        String[] strArr = new String[2];
        strArr[0] = "33";
        strArr[1] = "25";
        excludedCodes = strArr;
        freeInfoShown = false;
        // Seeds the in-memory flag from the stored preference, so a tip shown in an earlier
        // session is not shown again.
        freeInfoShown = FeedPrefs.getBoolean("free_info_shown", false);
    }

    // Shows the free-traffic tip once on mobile networks: once overall for most sources,
    // once per source for the excluded codes.
    public static void showFreeInfoIfNeeded(Context context, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(19390, null, context, source) == null) {
            // No tip without a context or off mobile data; the tip text is not even fetched in
            // that case.
            if (context == null || !NetworkUtils.isMobileNetworkConnected(context)) {
                return;
            }
            if (isSimCardAvailable()) {
                boolean notExcluded = isNotExcluded(source);
                // Not-excluded sources share a single flag, while excluded ones each have their
                // own preference key. Source "25" checks the key "25no_free_info_shown", whereas
                // source "7" shows the tip only if freeInfoShown is still false.
                if ((!notExcluded || !freeInfoShown) && (notExcluded || !FeedPrefs.getBoolean(source + "no_free_info_shown", false))) {
                    String message;
                    if (notExcluded) {
                        message = SimCardManager.getInstance().getTipText("1");
                    } else {
                        message = SimCardManager.getInstance().getTipText("3");
                    }
                    // The flags are recorded before the tip is posted, so a second call made
                    // before the UI task runs does not queue a duplicate.
                    if (notExcluded) {
                        freeInfoShown = true;
                        FeedPrefs.putBoolean("free_info_shown", true);
                    } else {
                        FeedPrefs.putBoolean(source + "no_free_info_shown", true);
                    }
                    Utility.runOnUiThread(new FreeInfoTask(context, message));
                }
            }
        }
    }

    private static boolean isNotExcluded(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(19392, null, source);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With an empty code list every source counts as not excluded. TextUtils.equals also makes
        // a null source count as not excluded.
        if (excludedCodes == null || excludedCodes.length == 0) {
            return true;
        }
        for (String code : excludedCodes) {
            if (TextUtils.equals(code, source)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSimCardAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(19391, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when SimCardManager judges the current operator info to be a free card.
        return SimCardManager.getInstance().isFreeCard(SimCardManager.getInstance().getOperatorInfo());
    }
}
