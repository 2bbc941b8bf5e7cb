package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.util.Utility;

/**
 * The comment bridge a page reaches as Bdbox_android_comment: the page asks for the native comment
 * input with the topic, source, position and extra text, and the call is handed to the
 * registered callback on the main thread.
 */
public class BDCommentJavascriptInterface extends BaseJavaScriptInterface {
    /** The name pages call it by. */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_comment";
    public CommentCallback mCommentInitToolbarCallback;

    public BDCommentJavascriptInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
    }

    public void setmCommentInitToolbarCallback(CommentCallback callback) {
        mCommentInitToolbarCallback = callback;
    }

    @JavascriptInterface
    public void initToolbar(String topicId, String source, int position, String extra) {
        new JsLogger(mLogContext)
                .setMethod("initToolbar")
                .addParam("topicId", topicId)
                .addParam("source", source)
                .addParam("position", String.valueOf(position))
                .addParam("extra", extra)
                .log();
        Utility.runOnUiThread(new CommentInitToolbarRunnable(this, topicId, source, position, extra));
    }
}
