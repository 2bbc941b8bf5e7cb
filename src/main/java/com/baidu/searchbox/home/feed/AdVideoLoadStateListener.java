/*
 * Reacts to load results of the ad video page's light browser view. On failure it looks up the
 * error state view. When that view is a NetworkErrorView and the activity is past its first init,
 * it resets the error icon's width and height. A successful load does nothing beyond the hook
 * check.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.lightbrowser.LightBrowserView;
import com.baidu.searchbox.ui.BdMultiStateView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoLoadStateListener implements LightBrowserView.LoadStateListener {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoLoadStateListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // com.baidu.searchbox.lightbrowser.LightBrowserView.LoadStateListener
    public void onLoadFailure() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19526, this) == null) {
            View view = this.activity.mLightBrowserView.getStateView().getViewForState(BdMultiStateView.ViewState.ERROR);
            // During the first init the icon is left at its current size; a null lookup or a view
            // of any other type also skips the reset.
            if (view != null && (view instanceof NetworkErrorView) && !this.activity.mIsFirstInit) {
                ((NetworkErrorView) view).resetIconWidthAndHeight();
            }
        }
    }

    @Override // com.baidu.searchbox.lightbrowser.LightBrowserView.LoadStateListener
    public void onLoadSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19527, this) == null) {
            return;
        }
    }
}
