/*
 * Sends statistics without consulting the upload schedule. When the statistics file is empty, it
 * first clears that file and resets the day state, then sends.
 */
package com.baidu.searchbox.clickrank;

import java.io.File;

public class ForceSendTask implements Runnable {

    public final StatisticPoster statisticPoster;

    public ForceSendTask(StatisticPoster poster) {
        statisticPoster = poster;
    }

    @Override
    public void run() {
        File path = statisticPoster.mContext.getFilesDir();
        File file = new File(path, StatisticConfig.FILE_NAME);
        // Both branches end in sendStatistics; only the empty-file branch resets stored state
        // first.
        if (file.length() > 0) {
            statisticPoster.sendStatistics();
        } else {
            StatisticsHelper.getInstance(statisticPoster.mContext).clearStatisticFile();
            StatisticConfig.getInstance(statisticPoster.mContext).resetDayState();
            statisticPoster.sendStatistics();
        }
    }
}
