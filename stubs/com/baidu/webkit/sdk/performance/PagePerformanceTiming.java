// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk.performance;

/**
 * Stand-in for the web kernel SDK's PagePerformanceTiming (the kernel is an outside engine that no
 * registry serves): the kernel's timing of a page. No kernel is loaded, so none is known.
 */
public class PagePerformanceTiming {
    /** The timing of one page. */
    public static class TimingData {
        public int mDocumentLoadState = -1;
    }

    public TimingData getTimingData(String url) {
        return null;
    }
}
