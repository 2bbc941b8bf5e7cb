/*
 * Runnable posted by WindowStatistic.postPageError that rolls a new rand id when either A/B check
 * is true. It then closes the previous page's view event and opens one for the failed url with a
 * zero load time. Finally it stores that url as the referer for the next page.
 */
package com.baidu.browser.framework;

public class PageErrorTask implements Runnable {
    public final WindowStatistic statistic;

    public final String url;

    public final int code;

    public final String preRedirectUrl;

    public PageErrorTask(WindowStatistic statistic, String url, int code,
            String preRedirectUrl) {
        this.statistic = statistic;
        this.url = url;
        this.code = code;
        this.preRedirectUrl = preRedirectUrl;
    }

    @Override
    public void run() {
        if (statistic.isAbTestA() || statistic.isAbTestB()) {
            WindowStatistic.setRandId(statistic, WindowStatistic.nextRandId(statistic));
        }
        statistic.reportPageEnd(true);
        statistic.reportPageStart(url, code, preRedirectUrl,
                                WindowStatistic.getReferer(statistic), 0L);
        WindowStatistic.setReferer(statistic, url);
    }
}
