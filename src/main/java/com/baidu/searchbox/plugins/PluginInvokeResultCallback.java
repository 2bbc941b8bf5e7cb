package com.baidu.searchbox.plugins;

import android.content.Intent;

import com.baidu.searchbox.plugin.api.InvokeCallback;

/**
 * 插件启动的回调监听器
 */
public class PluginInvokeResultCallback implements InvokeCallback {

    public final PluginPaperViewerActivity activity;
    public final Intent intent;

    public PluginInvokeResultCallback(PluginPaperViewerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onResult(int errorCode, String msg) {
        // Only a non-zero errorCode is acted on. Success (0) needs nothing further here, and msg
        // is not used.
        if (errorCode != 0) {
            //启动插件失败
            PluginPaperViewerActivity.showPluginLoadFailDialog(activity, intent);
        }
    }
}
