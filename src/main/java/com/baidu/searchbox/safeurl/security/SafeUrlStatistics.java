/*
 * Reports three page events to UBC under one fixed event id. Each report is a string map with the
 * fixed from value "tool", plus the page, type and value passed by the calling stat method.
 */
package com.baidu.searchbox.safeurl.security;

import com.baidu.ubc.UBC;

import java.util.HashMap;

/**
 * Safe url statistics class
 */
public class SafeUrlStatistics {

    /**
     * 首页进入
     */
    public static void statFirstEnter() {
        sendStat("first", "enter", "safe_surf");
    }

    /**
     * 二级页面进入
     */
    public static void statSecondEnter() {
        sendStat("second", "enter", "deep_safe");
    }

    /**
     * 二级页面三级页面的入口点击
     */
    public static void statThirdClick() {
        sendStat("third", "click", "baidu_weishi");
    }

    /**
     * 事件上报
     */
    private static void sendStat(String page, String type, String value) {
        // A new map is built per call, so no state is shared between reports.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("from", "tool");
        map.put("type", type);
        map.put("page", page);
        map.put("value", value);
        UBC.onEvent("534", map);
    }
}
