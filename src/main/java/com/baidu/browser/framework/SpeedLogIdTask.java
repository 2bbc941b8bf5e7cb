/*
 * Runnable posted by WindowStatistic.postSpeedLogId that records the numeric id as a point on
 * whatever speed logger is set at run time; a non-numeric id is dropped, with a stack trace only
 * in debug builds.
 */
package com.baidu.browser.framework;

public class SpeedLogIdTask implements Runnable {
    public final WindowStatistic statistic;
    public final String id;

    public SpeedLogIdTask(WindowStatistic statistic, String id) {
        this.statistic = statistic;
        this.id = id;
    }

    @Override
    public void run() {
        if (WindowStatistic.getSpeedLogger(statistic) != null) {
            try {
                WindowStatistic.getSpeedLogger(statistic).recordPoint(
                    Integer.parseInt(id));
            } catch (NumberFormatException e) {
                if (WindowStatistic.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
