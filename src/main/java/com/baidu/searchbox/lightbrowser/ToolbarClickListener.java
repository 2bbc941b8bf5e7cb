/*
 * Dispatches framework-view toolbar taps by view id to back, stop, forward or refresh on the light
 * browser view. Each of these buttons also reports its own statistic event.
 */
package com.baidu.searchbox.lightbrowser;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ToolbarClickListener implements View.OnClickListener {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserFrameWorkView frameWorkView;

    public ToolbarClickListener(LightBrowserFrameWorkView frameWorkView) {
        this.frameWorkView = frameWorkView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26738, this, view) != null) {
            return;
        }
        // Case labels must be compile-time constants, so these R.id values have to be constant in
        // this module for the switch to build.
        switch (view.getId()) {
            case R.id.browser_back:
                // A null mLightBrowserView skips the action, but the statistic below is still
                // sent; each button works the same way.
                if (this.frameWorkView.mLightBrowserView != null) {
                    this.frameWorkView.mLightBrowserView.goBack();
                }
                // Event codes per button: back 015105, cancel 015108, forward 015106, refresh
                // 015104.
                this.frameWorkView.notifyStatisticCallBack("015105");
                return;
            case R.id.browser_cancel:
                if (this.frameWorkView.mLightBrowserView != null) {
                    this.frameWorkView.mLightBrowserView.stop();
                }
                this.frameWorkView.notifyStatisticCallBack("015108");
                return;
            case R.id.browser_forward:
                if (this.frameWorkView.mLightBrowserView != null) {
                    this.frameWorkView.mLightBrowserView.goForward();
                }
                this.frameWorkView.notifyStatisticCallBack("015106");
                return;
            case R.id.browser_refresh:
                if (this.frameWorkView.mLightBrowserView != null) {
                    this.frameWorkView.mLightBrowserView.refresh();
                }
                this.frameWorkView.notifyStatisticCallBack("015104");
                return;
            // Taps from any other view id are ignored and send no statistic.
            default:
                return;
        }
    }
}
