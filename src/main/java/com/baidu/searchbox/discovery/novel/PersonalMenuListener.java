/*
 * Bottom-bar menu listener for the personal activity that handles only the item with id 1,
 * treating it as a back step in the web view's history.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PersonalMenuListener implements BottomBarClickListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalMenuListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.browser.bottombar.BottomBarClickListener
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(48183, this, view, bottomBarInfo);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Any other item, or a missing web view container, returns false and leaves the click
        // unhandled.
        if (1 != bottomBarInfo.getItemId() || this.activity.mWebViewContainer == null) {
            return false;
        }
        BdSailorWebView sailorWebView = this.activity.mWebViewContainer.getLightBrowserWebView().getWebView();
        // A null, destroyed or history-less web view also returns false; true is returned only
        // after goBack has actually run.
        if (sailorWebView == null || sailorWebView.isDestroyed() || !sailorWebView.canGoBack()) {
            return false;
        }
        sailorWebView.goBack();
        return true;
    }
}
