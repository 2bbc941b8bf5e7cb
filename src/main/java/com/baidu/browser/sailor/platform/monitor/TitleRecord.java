package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The title of a page that was left.
 */
public class TitleRecord implements MonitorRecord {

    public final PageEventTracker owner;
    public final String url;
    public final String title;

    public TitleRecord(PageEventTracker owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    @Override
    public int getType() {
        return MonitorCodes.TITLE;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return json.toString();
    }
}
