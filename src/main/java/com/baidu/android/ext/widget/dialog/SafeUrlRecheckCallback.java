/*
 * Receives the reply to a re-scan request and forwards only its status code to ScanLaunchRunnable
 * on the UI thread; the result string is dropped.
 */
package com.baidu.android.ext.widget.dialog;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

public class SafeUrlRecheckCallback implements InvokeCallback {

    public final SafeUrlDialog dialog;

    public SafeUrlRecheckCallback(SafeUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int statusCode, String result) {
        Utility.runOnUiThread(new ScanLaunchRunnable(this, statusCode));
    }
}
