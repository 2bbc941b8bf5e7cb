package com.baidu.searchbox.growth;

import java.util.HashMap;
import java.util.Map;

/**
 * The rules of the growth strategy in memory, by event id (filled by GrowthInitRunnable): they
 * decide whether an event is reported and how many records a day it may keep.
 */
public class GrowthRules {
    private volatile Map<String, EventQuery> mRules = new HashMap<>();

    public void setRulesMap(Map<String, EventQuery> rules) {
        mRules = rules;
    }

    /**
     * How many records of the event are uploaded together, or 0 when the event has no rule or
     * time lies outside the rule's [start, end).
     */
    public int getUploadNum(String eventId, long time) {
        EventQuery rule = mRules.get(eventId);
        if (rule == null || time < rule.startTime || time >= rule.end) {
            return 0;
        }
        return rule.num;
    }

    /**
     * How many records of the event may be uploaded a day, 0 without a rule.
     */
    public int getLimit(String eventId) {
        EventQuery rule = mRules.get(eventId);
        return rule == null ? 0 : rule.limit;
    }
}
