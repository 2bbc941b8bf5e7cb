/*
 * Forwards the web view's file chooser requests to the external web activity, along with the
 * ValueCallback that receives the chosen file. The single-Uri callback serves the older chooser,
 * and the Uri-array callback serves the Android 5 variant.
 */
package com.baidu.android.app.account.activity;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebFileChooserCallback implements SapiWebView.FileChooserCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebFileChooserCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileChooser(ValueCallback<Uri> valueCallback) {
        LoadExternalWebViewActivity.openFileChooser(activity, valueCallback);
    }

    @Override
    public void onFileChooserForOSVersion5(ValueCallback<Uri[]> valueCallback) {
        LoadExternalWebViewActivity.openFileChooserForOSVersion5(activity, valueCallback);
    }
}
