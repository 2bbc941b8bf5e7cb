/*
 * Settings screen hosting a web page that pushes app configuration back to the native side through
 * a JavaScript bridge object, registered once the web view is ready. The page calls applyConfig
 * with a JSON string, which is handed to a background task for saving.
 */
package com.baidu.searchbox.developer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.SettingsCommonActivity;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.ui.BaiduWebView;

public class ConfigWebActivity extends SettingsCommonActivity {

    class ConfigJSInterface implements NoProGuard {
        public static final String CONFIG_JS_NAME = "Bdbox_android_appConfig";
        public Context mContext;
        /** The screen the page runs in; the save result is handed to its UI thread. */
        public final Activity activity = ConfigWebActivity.this;

        public ConfigJSInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void applyConfig(String json) {
            // WebView calls bridge methods off the UI thread; queuing SaveConfigTask returns at
            // once, and the JSON string is passed on as received.
            TaskExecutor.execute(new SaveConfigTask(this, json), "saveConfig");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onWebViewReady(BaiduWebView view) {
        // The bridge name equals CONFIG_JS_NAME, the name page scripts use to reach applyConfig.
        addJavascriptBridge(new ConfigJSInterface(getApplicationContext()), "Bdbox_android_appConfig");
    }
}
