package com.baidu.browser.statistic;

import java.util.Map;

/**
 * Where the browser's tool bar reports its events: an event id with its values.
 */
public interface IStatistics {
    void onEvent(String id, Map<String, String> params);
}
