/*
 * Builds javascript: URLs and loads them into a BdWebView to call functions in the page: one asks
 * for the next page to be loaded in the background, the other runs the reader detection script
 * followed by a page-finished or title-received call. The injector supplies no script of its own,
 * since getScript returns null.
 */
package com.baidu.browser.sailor.feature.reader;

import android.os.Build;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.webkit.BdWebJsEngine;
import com.baidu.browser.sailor.webkit.BdWebView;

public class ReaderJsEngine extends BdWebJsEngine.JsInjector {
    @Override
    public String getScript() {
        return null;
    }

    /**
     * 调用JS在后台加载下一页
     */
    public void loadNextPage(BdWebView view, String url) {
        BdLog.d("Reader", "runReaderBackLoadNextPage aUrl:" + url);
        // A null url loads nothing.
        if (url != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:");
            builder.append("doBackLoadNextPage_BD");
            builder.append("('");
            builder.append(escapeJsString(url));
            builder.append("')");
            view.loadUrl(builder.toString());
        }
    }

    /**
     * Keeps letters, digits and the listed URL punctuation, and writes every other char, quotes
     * and backslashes included, as a backslash-u escape with four hex digits, so the value cannot
     * end the string literal early.
     */
    private static String escapeJsString(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ":/?&=.-_~#+,;@!*()[]$".indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * detectReader：Java调用JS的方法
     */
    public void detectReader(BdWebView view, boolean isFinished) {
        ReaderUtils.logDebug("runReaderDetectJS isFinished:" + isFinished);
        ReaderScriptManager instance = ReaderScriptManager.getInstance();

        String idEndTag = "onPageFinished_BD('";
        String end = "')";
        String mableEnd = ";";
        StringBuilder mable = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        String idScript = instance.getIdScript();
        // Without an id script nothing is loaded.
        if (idScript != null) {
            if (isFinished) {
                String url = view.getUrl();
                sb2.append(idScript);
                sb2.append(idEndTag);
                // Stays "none" on KitKat and later when BdZeusUtil.isWebkitLoaded is false and the
                // url is not mobile; otherwise the key becomes "mobile" or "pc".
                String autoNextKey = "none";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !BdZeusUtil.isWebkitLoaded()) {
                    if (AsyncExecutor.isMobileUrl(url)) {
                        autoNextKey = "mobile";
                    }
                } else if (AsyncExecutor.isMobileUrl(url)) {
                    autoNextKey = "mobile";
                } else {
                    autoNextKey = "pc";
                }

                sb2.append(autoNextKey);
                sb2.append(end);
                sb2.append(mableEnd);
                view.loadUrl(sb2.toString());
            } else {
                // Before the page finishes, only the title hook is called, appended directly after
                // the id script.
                mable.append(idScript);
                mable.append("onReceivedTitle_BD();");
                view.loadUrl(mable.toString());
            }
        }
    }
}
