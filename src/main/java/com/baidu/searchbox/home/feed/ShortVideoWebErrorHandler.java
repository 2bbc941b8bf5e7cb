/*
 * Reports light browser errors on the short video detail page to reliability stats under
 * "landing". Only a nonzero code is reported, as a type 302 event.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.lightbrowser.LightBrowserEventStub;
import com.baidu.titan.runtime.Interceptable;

public class ShortVideoWebErrorHandler extends LightBrowserEventStub {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public ShortVideoWebErrorHandler(ShortVideoDetailActivity shortVideoDetailActivity) {
        this.activity = shortVideoDetailActivity;
    }

    @Override // com.baidu.searchbox.lightbrowser.LightBrowserEventStub
    public void recordEvent(String str, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(19457, this, str, i) == null) {
            // A zero code is not reported. For code -2 the event gets description "-2" and message
            // "3". It is then added, submitted with "333", and the stats ended, in that order.
            if (i != 0) {
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.type = 302;
                reportEvent.description = String.valueOf(i);
                reportEvent.message = String.valueOf(3);
                ReliabilityStatsManager.createStats("landing").addException(reportEvent).submitLastException("333").end();
            }
        }
    }
}
