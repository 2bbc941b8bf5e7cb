/*
 * Click handler for the safe-URL popup's buttons, with behavior chosen by the action code fixed at
 * construction. Codes 0 and 1 both fetch a download URL, 2 calls gotoOpenClaims, 3 calls
 * gotoClaims, and any other code only records the click. Every click is then reported to
 * statistics, logged in debug builds, and closes the popup.
 */
package com.baidu.searchbox.safeurl;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;

public class SafeUrlButtonClickListener implements View.OnClickListener {

    public final SafeUrlManager manager;
    public final int action;

    public SafeUrlButtonClickListener(SafeUrlManager manager, int action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
            case 1:
                manager.fetchDownloadUrl();
                break;
            case 2:
                manager.gotoOpenClaims();
                break;
            case 3:
                manager.gotoClaims();
                break;
            default:
                break;
        }
        // The raw action code is sent as the event value, including codes that matched no case.
        StatisticsHelper.onEvent(manager.mContext, "010350", String.valueOf(action));
        if (SafeUrlManager.DEBUG) {
            Log.d("SafeUrlStat", "UB_BROWSER_SAFE_URL_SAFE_BUTTON_CLICK " + action);
        }
        manager.dismissPopup();
    }
}
