/*
 * Handles taps on the bottom navigator's back button by hiding the soft keyboard, then stepping
 * the embedded web view back one page when it has history, or else finishing the activity.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public class BottomBackClickListener implements View.OnClickListener {

    public final LightBrowserBottomNavigatorActivity activity;

    public BottomBackClickListener(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utility.forceHiddenSoftInput(AppContextHolder.getAppContext(), activity.getWindow().getDecorView().getWindowToken());
        if (activity.mLightBrowserView != null) {
            BdSailorWebView webView = activity.mLightBrowserView.getLightBrowserWebView().getWebView();
            // A missing, destroyed or history-less web view falls through to finishing the
            // activity.
            if (webView != null && !webView.isDestroyed() && webView.canGoBack()) {
                webView.goBack();
                // After stepping back, the second left action-bar view is shown only when the
                // activity's close-view flag is set.
                if (activity.mIsShowCloseView) {
                    activity.getBdActionBar().setLeftSecondViewVisibility(View.VISIBLE);
                }
                return;
            }

        }
        activity.finish();
    }

}
