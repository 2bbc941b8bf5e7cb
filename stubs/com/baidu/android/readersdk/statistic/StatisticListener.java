// Stand-in for the reader SDK's statistics listener (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk.statistic;

public interface StatisticListener {
    void onStatisticEvent(StatisticEvent event, String... args);
}
