/*
 * Retry button handler. It reloads the light browser view and shows its loading view, but only
 * when the network is connected.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class RetryClickListener implements View.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserView browserView;

    public RetryClickListener(LightBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26746, this, view) != null) {
            return;
        }
        // With no network connection the tap does nothing, and the current views stay as they are.
        if (Utility.isNetworkConnected(this.browserView.getContext())) {
            // The refresh is started before the loading view is shown.
            this.browserView.refresh();
            this.browserView.showLoadingView();
        }
    }
}
