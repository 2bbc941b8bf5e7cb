/*
 * Forwards menu statistics to UBC. onEvent passes a caller's map through, while onSessionEvent
 * builds a map of from, type and the feed session's id and token, merges any payload, and reports
 * it under one fixed id.
 */
package com.baidu.browser.menu;

import android.util.Log;

import com.baidu.browser.statistic.IStatistics;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class ToolbarMenuStatistic implements IStatistics {
    
    public static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static String TAG = "ToolbarMenuStatistic";
    
    @Override
    public void onEvent(String key, Map<String, String> value) {
        // A null map is not sent, but it is still logged when DEBUG is on.
        if (value != null) {
            UBC.onEvent(key, value);
        }
        if (DEBUG) {
            Log.e(TAG, "key：" + key + "; value: " + value);
        }
    }

    public void onSessionEvent(String id, String from, String type, HashMap<String, String> payload) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("from", from);
        map.put("type", type);
        
        map.put("session_id", FeedSessionManager.getInstance().getSessionId());
        map.put("click_id", FeedSessionManager.getInstance().getToken());
        // The payload is merged last, so any of its keys that match from, type, session_id or
        // click_id replace those values.
        if ((payload != null) && (payload.size() != 0)) {
            map.putAll(payload);
        }

        UBC.onEvent("206", map);
    }

}
