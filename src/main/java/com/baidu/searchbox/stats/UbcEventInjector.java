/*
 * Installs a UbcEventListener as the statistics callback held by StatisticsCallbackHolder.
 */
package com.baidu.searchbox.stats;

import com.baidu.searchbox.common.strings.StatisticsCallbackHolder;

public class UbcEventInjector {
    public static void inject() {
        StatisticsCallbackHolder.setCallback(new UbcEventListener());
    }
}
