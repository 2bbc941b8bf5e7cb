/*
 * Handles a back click on the framework view by stepping back in the web view's history when it
 * can, and otherwise closing the framework view.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;

public class FrameWorkViewBackClickListener implements View.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserFrameWorkView frameWorkView;

    public FrameWorkViewBackClickListener(LightBrowserFrameWorkView frameWorkView) {
        this.frameWorkView = frameWorkView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26734, this, view) != null) {
            return;
        }
        // A missing browser view, a null or destroyed web view, or an empty history all fall
        // through to finish().
        if (this.frameWorkView.mLightBrowserView != null) {
            BdSailorWebView webView = this.frameWorkView.mLightBrowserView.getLightBrowserWebView().getWebView();
            if (webView != null && !webView.isDestroyed() && webView.canGoBack()) {
                webView.goBack();
                // After going back, the second left view of the action bar is made visible only
                // when mIsShowCloseView is set.
                if (this.frameWorkView.mIsShowCloseView) {
                    this.frameWorkView.mBdActionBar.setLeftSecondViewVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
        this.frameWorkView.finish();
    }
}
