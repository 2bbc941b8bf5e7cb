package com.baidu.browser.sailor.platform.stats;

/**
 * Told of each statistics event that StatsReporter reports: where it came from and what was done.
 */
public interface StatisticsListener {
    void onSailorStatistics(String from, String action);
}
