/*
 * Reads inject/inject.js from assets using the interface's context, then posts it to the
 * interface's WebView, wrapped in a JsResultRunnable along with this task.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;

public class PrepareInjectTask implements Runnable {
    public final BaseJavaScriptInterface jsInterface;
    public final String script;

    public PrepareInjectTask(BaseJavaScriptInterface jsInterface, String script) {
        this.jsInterface = jsInterface;
        this.script = script;
    }

    @Override
    public void run() {
        String js = HybridTemplateUtils.readAssetFile(jsInterface.mContext, "inject/inject.js");
        // With a null WebView, the text that was read is dropped. View.post runs the runnable on
        // the UI thread.
        if (jsInterface.mWebView != null) {
            jsInterface.mWebView.post(new JsResultRunnable(this, js));
        }
    }
}
