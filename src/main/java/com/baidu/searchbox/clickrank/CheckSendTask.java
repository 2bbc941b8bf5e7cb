/*
 * Sends statistics through the poster only when its shouldUpload check reports that an upload is
 * due.
 */
package com.baidu.searchbox.clickrank;

public class CheckSendTask implements Runnable {

    public final StatisticPoster statisticPoster;

    public CheckSendTask(StatisticPoster poster) {
        statisticPoster = poster;
    }

    @Override
    public void run() {
        if (statisticPoster.shouldUpload()) {
            statisticPoster.sendStatistics();
        }
    }
}
