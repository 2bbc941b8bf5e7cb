/*
 * Runs on the looper passed in and turns queued reader messages back into calls on the
 * dispatcher's current listener. Each message code selects one listener method: 500 detection, 501
 * next page loaded, 503 append finished, 504 refresh click, 505 content set, 506 DOM loaded, 507
 * next-page load error. Codes it does not know are ignored.
 */
package com.baidu.browser.sailor.feature.reader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.eventcenter.args.BdWebPageEventArgs;
import com.baidu.browser.sailor.webkit.BdWebView;

/**
 * 在Looper所在线程中把Reader事件分发给监听器
 */
public class ReaderHandler extends Handler {
    /**
     * Its listener is read on every message, so a listener swapped or cleared after posting takes
     * effect for messages still queued.
     */
    public final ReaderEventDispatcher dispatcher;

    public ReaderHandler(ReaderEventDispatcher dispatcher, Looper looper){
        super(looper);
        this.dispatcher=dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        if(null==msg){
            BdLog.w("msg is null.");
            return;
        }

        switch (msg.what){
            case 500: // 阅读模式检测完成
            {
                // Object-carrying codes are skipped when no args were attached; the cast assumes
                // the args object holds the content string in its obj field.
                if (msg.obj != null) {
                    ReaderUtils.logDebug("receive MSG_WEBJSCLIENT_READER_DETECT called");
                    BdWebPageEventArgs args = (BdWebPageEventArgs) msg.obj;
                    String content = (String) args.obj;
                    BdWebView webView = args.getWebView();
                    if (null != dispatcher.listener) {
                        dispatcher.listener.onDetected(webView, content);
                    }
                }

            }
            break;
            case 501: // 下一页加载完成
            {
                if (msg.obj != null) {
                    BdWebPageEventArgs webPageEventArgs = (BdWebPageEventArgs) msg.obj;
                    BdWebView webView = webPageEventArgs.getWebView();
                    // The URL comes from the args' own URL and the page HTML from its obj field,
                    // matching how onNextPageLoaded filled them.
                    String html = (String) webPageEventArgs.obj;
                    String url = webPageEventArgs.getUrl();
                    if (null != dispatcher.listener) {
                        dispatcher.listener.onNextPageLoaded(webView, url, html);
                    }
                }
            }
            break;
            case 503: // 追加内容完成
            {
                // arg1 and arg2 carry the position and height that the dispatcher packed into
                // obtainMessage.
                int pos = msg.arg1;
                int height = msg.arg2;
                if (null != dispatcher.listener) {
                    dispatcher.listener.onAppendFinished(pos, height);
                }
            }
            break;
            case 504: // 点击刷新
            {
                if(null != dispatcher.listener) {
                    dispatcher.listener.onClickRefresh();
                }
            }
            break;
            case 505: // 设置内容完成
            {
                // Same int packing as code 503: arg1 is the id, arg2 the height.
                int pos = msg.arg1;
                int height = msg.arg2;
                if (null != dispatcher.listener) {
                    dispatcher.listener.onContentFinished(pos, height);
                }
            }
            break;
            case 506: // DOM加载完成
            {
                if(null != dispatcher.listener) {
                    dispatcher.listener.onDomLoaded();
                }
            }
            break;
            case 507: // 下一页加载失败
            {
                if (msg.obj != null) {
                    BdWebPageEventArgs webPageEventArgs = (BdWebPageEventArgs) msg.obj;
                    BdWebView webView = webPageEventArgs.getWebView();
                    // Error events carry only the view and the failed URL; there is no content
                    // field.
                    String url = webPageEventArgs.getUrl();
                    if (null != dispatcher.listener) {
                        dispatcher.listener.onNextPageLoadError(webView, url);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

}
