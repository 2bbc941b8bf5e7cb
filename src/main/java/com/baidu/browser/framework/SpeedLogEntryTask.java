/*
 * Runnable posted by WindowStatistic.postSpeedLogEntry that acts only if a speed logger is set
 * when it runs. It parses the id as an int and the time text as a long, wraps the ClickStat entry
 * in a one-element JSON array and adds it as points. Unparsable numbers drop the entry, with a
 * stack trace only in debug builds.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.util.speed.ClickStat;

import org.json.JSONArray;

public class SpeedLogEntryTask implements Runnable {
    public final WindowStatistic statistic;

    public final String id;

    public final String timeText;

    public SpeedLogEntryTask(WindowStatistic statistic, String id, String timeText) {
        this.statistic = statistic;
        this.id = id;
        this.timeText = timeText;
    }

    @Override
    public void run() {
        if (WindowStatistic.getSpeedLogger(statistic) != null) {
            try {
                ClickStat.ClickStatBuilder builder = new ClickStat.ClickStatBuilder(
                    Integer.parseInt(id), Long.parseLong(timeText));
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(builder.toJson());
                WindowStatistic.getSpeedLogger(statistic).addPoints(jsonArray.toString());
            } catch (NumberFormatException e) {
                if (WindowStatistic.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
