/*
 * Handler that turns load-status messages into LightBrowserView state. Message code 1 hides both
 * the loading and error views, and codes 2 and 3 show the error view with arg1.
 */
package com.baidu.searchbox.lightbrowser;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class LoadStatusHandler extends Handler {
    // Hook set by the Titan hotfix runtime
    public static Interceptable $ic;
    public final LightBrowserView browserView;

    public LoadStatusHandler(LightBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(26748, this, message) != null) {
            return;
        }
        // arg1 is read before the switch and passed as-is to showErrorView; for code 1 it is not
        // used.
        int arg1 = message.arg1;
        switch (message.what) {
            case 1:
                if (LightBrowserView.DEBUG) {
                    Log.d("LightBrowserView", "onLoadSuccess !! ");
                }
                this.browserView.hideLoadingView();
                // On success, both overlays are hidden: the loading view first, then the error
                // view.
                this.browserView.hideErrorView();
                return;
            case 2:
                if (LightBrowserView.DEBUG) {
                    Log.d("LightBrowserView", "onLoadFailed !! ");
                }
                this.browserView.showErrorView(arg1);
                return;
            // Code 3 is handled exactly like code 2, including the same debug message.
            case 3:
                if (LightBrowserView.DEBUG) {
                    Log.d("LightBrowserView", "onLoadFailed !! ");
                }
                this.browserView.showErrorView(arg1);
                return;
            // Messages with any other code are ignored.
            default:
                return;
        }
    }
}
