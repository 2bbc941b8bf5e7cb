// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's JsPromptResult (the kernel is an outside engine that no
 * registry serves): the user's answer to a page's prompt, handed on to Android's JsPromptResult.
 */
public class JsPromptResult extends JsResult {
    private final android.webkit.JsPromptResult mPromptResult;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        mPromptResult = result;
    }

    public void confirm(String value) {
        if (mPromptResult != null) {
            mPromptResult.confirm(value);
        }
    }
}
