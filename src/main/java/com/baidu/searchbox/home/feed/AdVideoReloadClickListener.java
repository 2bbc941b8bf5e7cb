/*
 * Reloads the ad video detail page from its error state when tapped, but only while the device has
 * a network connection.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoReloadClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoReloadClickListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19524, this, view) == null) {
            // Offline taps are ignored with no feedback. When online, the browser view refreshes,
            // then shows its loading view, then the activity rebuilds its UI through initUI.
            if (NetworkUtils.isNetworkConnected(this.activity)) {
                this.activity.mLightBrowserView.refresh();
                this.activity.mLightBrowserView.showLoadingView();
                this.activity.initUI();
            }
        }
    }
}
