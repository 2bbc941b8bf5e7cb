/*
 * Reacts to the safe-URL warning popup for the frame view. shouldShowPopup allows the popup only
 * while the frame view is showing. When a current window exists, onPopupShown calls
 * animUnderFullScreen(true) and logs a statistics event with the interception type, adding the
 * current page URL for type 2.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class SafeUrlPopupListener implements SafeUrlManager.PopupListener {
    // runtime patch hook
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public SafeUrlPopupListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onPopupShown(int interceptType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(9022, this, interceptType) != null) {
            return;
        }
        // Without a current window nothing happens, and no statistic is logged.
        if (frameView.getCurrentWindow() != null) {
            frameView.animUnderFullScreen(true);
            List<String> params = new ArrayList<String>();
            params.add(String.valueOf(interceptType));
            // Only type 2 adds the URL, so params holds one entry for other types and two for type
            // 2, for example "2" followed by the page URL.
            if (interceptType == 2) {
                params.add(frameView.getCurrentWindow().getCurrentUrl());
            }
            StatisticsHelper.onEvent(frameView.mContext, "010349", params);
            if (BdFrameView.DEBUG) {
                Log.d("SafeUrlStat", "UB_BROWSER_SAFE_URL_POPUP_SHOWN " + TextUtils.join(",", params));
            }
        }
    }

    @Override
    public boolean shouldShowPopup() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9023, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The popup is suppressed whenever the frame view is not showing.
        return frameView.isFrameViewShowing();
    }
}
