package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Answers questions about the monitored state of a web view (see MonitorStatusProvider).
 */
public interface ExtraDelegate {
    /** The page count gathered for the web view, 0 when it is not monitored. */
    int getStatus(BdSailorWebView webView);
}
