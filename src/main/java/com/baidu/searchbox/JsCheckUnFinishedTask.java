package com.baidu.searchbox;

import com.baidu.browser.sailor.webkit.jschecker.BdJsCallInfo;
import com.baidu.searchbox.common.strings.JsLogger;

/**
 * Logs a page's script call whose security check did not finish: the frame it came from and the
 * page URL, under the event "onJsCheckUnFinished".
 */
class JsCheckUnFinishedTask implements Runnable {
    final SearchBoxJsCheckPolicy policy;
    final BdJsCallInfo info;

    JsCheckUnFinishedTask(SearchBoxJsCheckPolicy policy, BdJsCallInfo info) {
        this.policy = policy;
        this.info = info;
    }

    @Override
    public void run() {
        new JsLogger(new JsLogger.LogContext() {
            @Override
            public String getHost() {
                return info.getWebViewFrameName();
            }

            @Override
            public String getUrl() {
                return info.getUrl();
            }
        }).event("onJsCheckUnFinished").log();
    }
}
