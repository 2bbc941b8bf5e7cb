/*
 * Keeps events that come from reader web views out of event dispatch: a history whose web view is
 * a ReaderWebView is logged and rejected, and every other history is judged by the base filter.
 */
package com.baidu.browser.sailor.feature.reader;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.platform.eventcenter.EventFilter;
import com.baidu.browser.sailor.webkit.WebHistory;

public class ReaderEventFilter extends EventFilter {

    @Override
    public boolean accept(WebHistory webHistory, int eventId) {
        if (webHistory != null && webHistory.getWebView() instanceof ReaderWebView) {
            BdLog.d(webHistory + ", " + webHistory.getWebView() + ", eventId: " + eventId);
            return false;
        }
        return super.accept(webHistory, eventId);
    }

}
