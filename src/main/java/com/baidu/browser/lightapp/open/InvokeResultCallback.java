/*
 * Forwards a plugin invoke result to the container's handleResult and always flags it as coming
 * from a plugin.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.plugin.api.InvokeCallback;

public class InvokeResultCallback implements InvokeCallback {
    public final WebappAblityContainer container;

    public InvokeResultCallback(WebappAblityContainer container) {
        this.container = container;
    }

    @Override
    public void onResult(int arg0, String arg1) {
        if (WebappAblityContainer.DEBUG) {
            Log.d("WebappAblityContainer", "lightapp result:" + arg1);
        }
        // On success it passes the payload, or "{}" when the payload is null. Any other code is
        // passed along with a null payload.
        if (arg0 == 0) {
            container.handleResult(0, arg1 != null ? arg1.toString() : "{}", true);
        } else {
            container.handleResult(arg0, null, true);
        }
    }
}
