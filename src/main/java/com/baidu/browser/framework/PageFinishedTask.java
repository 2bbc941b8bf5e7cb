/*
 * Runnable posted by WindowStatistic.postPageFinished that records a finished page load. It may
 * roll a new rand id, then sends the load to the failure event. It ends the previous page's view
 * event before starting one for this url, since reportPageStart sends nothing while an earlier
 * start is pending. It then makes this url the next referer and flushes the speed log. loadTime
 * carries the navigation start time in milliseconds.
 */
package com.baidu.browser.framework;

public class PageFinishedTask implements Runnable {
    public final WindowStatistic statistic;

    public final String url;

    public final int code;

    public final long loadTime;

    public final String preRedirectUrl;

    public final String referer;

    public PageFinishedTask(WindowStatistic statistic, String url, int code,
            long loadTime,
            String preRedirectUrl, String referer) {
        this.statistic = statistic;
        this.url = url;
        this.code = code;
        this.loadTime = loadTime;
        this.preRedirectUrl = preRedirectUrl;
        this.referer = referer;
    }

    @Override
    public void run() {
        if (statistic.isAbTestA() || statistic.isAbTestB()) {
            WindowStatistic.setRandId(statistic, WindowStatistic.nextRandId(statistic));
        }
        statistic.reportLoadFailure(url, code, loadTime, preRedirectUrl);
        statistic.reportPageEnd(true);
        statistic.reportPageStart(url, code, preRedirectUrl,
                                WindowStatistic.getReferer(statistic), loadTime);
        WindowStatistic.setReferer(statistic, url);
        WindowStatistic.flushSpeedLogFor(statistic, referer);
        // Image search is checked before voice search, and each flag is cleared as it is reported,
        // so a duration goes out once per flagged navigation.
        if (WindowStatistic.isImageSearch(statistic)) {
            WindowStatistic.setImageSearchUrl(statistic, false);
            statistic.reportImageSearchDuration(loadTime);
        } else if (WindowStatistic.isVoiceSearch(statistic)) {
            WindowStatistic.setVoiceResult(statistic, false);
            statistic.reportVoiceSearchDuration(loadTime);
        }
    }
}
