/*
 * Runnable for the WiseSearchJavaScriptObject progress-completed signal. It hides the light
 * browser view's loading view and reports progress 100 to an external chrome client if one is set.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class ProgressCompletedRunnable implements Runnable {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserView.WiseSearchJavaScriptObject jsObject;

    public ProgressCompletedRunnable(LightBrowserView.WiseSearchJavaScriptObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(26756, this) != null) {
            return;
        }
        if (LightBrowserView.DEBUG) {
            Log.d("LightBrowserView", "WiseSearchJavaScriptObject : progressCompleted invoked!");
        }
        // The loading view is hidden even when no external chrome client is registered.
        this.jsObject.this$0.hideLoadingView();
        if (this.jsObject.this$0.mExternalWebChromeClient != null) {
            // The client receives a fixed progress of 100 for the explore view's web view, as if
            // the load had finished.
            this.jsObject.this$0.mExternalWebChromeClient.onProgressChanged(this.jsObject.this$0.mExploreView.getWebView(), 100);
        }
    }
}
