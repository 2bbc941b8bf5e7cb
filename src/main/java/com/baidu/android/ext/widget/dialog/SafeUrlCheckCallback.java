/*
 * Receives the first safety check result for a SafeUrlDialog. It passes the status code and result
 * string to SafeUrlResultRunnable through Utility.runOnUiThread, so the dialog's views are changed
 * on the UI thread whatever thread delivers the result.
 */
package com.baidu.android.ext.widget.dialog;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

public class SafeUrlCheckCallback implements InvokeCallback {

    public final SafeUrlDialog dialog;

    public SafeUrlCheckCallback(SafeUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int statusCode, String result) {
        Utility.runOnUiThread(new SafeUrlResultRunnable(this, statusCode, result));
    }
}
