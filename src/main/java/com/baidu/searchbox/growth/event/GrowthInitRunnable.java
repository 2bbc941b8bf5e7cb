/*
 * Builds an in-memory map of event rules from the strategy returned by GrowthManager and hands it
 * to the GrowthRules callback. Each GrowthTask becomes an EventQuery keyed by its id, with label
 * and tag parsed as whole numbers and multiplied by 1000 into end and start times. A task that
 * fails to parse is skipped, and the remaining tasks still load. The callback receives an empty
 * map when there is no strategy or no event list.
 */
package com.baidu.searchbox.growth.event;

import android.util.Log;

import com.baidu.searchbox.growth.EventQuery;
import com.baidu.searchbox.growth.GrowthManager;
import com.baidu.searchbox.growth.GrowthRules;
import com.baidu.searchbox.growth.GrowthStrategy;
import com.baidu.searchbox.growth.GrowthTask;
import com.baidu.searchbox.config.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化strategy, 将策略数据解析至当前内存
 */
public class GrowthInitRunnable implements Runnable {

    private static final boolean DEBUG = AppConfig.isDebug();
    /**
     * May be null, in which case the map is built and then dropped.
     */
    private GrowthRules callback;


    public GrowthInitRunnable(GrowthRules callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (DEBUG) {
            Log.i("GrowthInitRunnable", "run");
        }
        // Created before the null checks so that an empty map is still delivered when no data
        // exists.
        Map<String, EventQuery> rules = new HashMap<>();
        GrowthStrategy growthData = GrowthManager.getGrowthStrategy();
        if (growthData != null) {
            List<GrowthTask> lstItem = growthData.getEvents();
            if (lstItem != null) {
                for (GrowthTask item : lstItem) {
                    try {
                        EventQuery rule = new EventQuery();
                        rule.limit = item.getLimit();
                        // For example, label "120" gives end 120000; a null or non-numeric label
                        // throws, and the whole task is skipped before it reaches the map.
                        rule.end = Long.valueOf(item.getLabel()) * 1000;
                        rule.startTime = Long.valueOf(item.getTag()) * 1000;
                        rule.num = item.getNum();
                        rule.eventId = item.getId();
                        // Tasks with the same id overwrite each other, so the last one wins.
                        rules.put(rule.eventId, rule);
                    } catch (Exception e) {
                        if (DEBUG) {
                            Log.e("GrowthInitRunnable", "StrategyData itme parse RulesData " +
                                    "exception e:" + e);
                        }
                    }
                }
            }
        }
        //rules初始化结束后回调回去
        if (callback != null) {
            callback.setRulesMap(rules);
        }
    }
}
