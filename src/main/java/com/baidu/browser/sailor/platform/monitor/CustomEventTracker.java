package com.baidu.browser.sailor.platform.monitor;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.BdSailorWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathers the custom events (group, action, params) of the current page; when the page is left
 * they go to the monitor engine as one EXTRA_DATA record of that page.
 */
public class CustomEventTracker {

    public String currentUrl;
    public JSONArray events = new JSONArray();

    protected void onCustomEvent(String group, String action, Object params) {
        try {
            JSONObject event = new JSONObject();
            event.put("group", group);
            event.put("action", action);
            event.put("params", params == null ? null : String.valueOf(params));
            events.put(event);
        } catch (JSONException e) {
            BdLog.i(e);
        }
    }

    protected void onPageHistoryUpdated(BdSailorWebView webView, String url) {
        if (TextUtils.equals(url, currentUrl)) {
            return;
        }
        final String lastUrl = currentUrl;
        final JSONArray lastEvents = events;
        currentUrl = url;
        events = new JSONArray();
        if (lastUrl != null && lastEvents.length() > 0) {
            BdSailorMonitorEngine.getInstance().record(webView, new MonitorRecord() {
                @Override
                public int getType() {
                    return MonitorCodes.EXTRA_DATA;
                }

                @Override
                public String getUrl() {
                    return lastUrl;
                }

                @Override
                public String getData() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("events", lastEvents);
                    } catch (JSONException e) {
                        BdLog.i(e);
                    }
                    return json.toString();
                }
            });
        }
    }
}
