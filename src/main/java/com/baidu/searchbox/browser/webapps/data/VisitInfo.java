/*
 * A mutable record of how one page or web app has been visited, closed and added to the home
 * screen, with fields that mirror a visit_info row. isValid requires at least one identifying URL.
 * toJson exposes the added and close fields as string values.
 */
package com.baidu.searchbox.browser.webapps.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.browser.webapps.WebAppsConfig;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class VisitInfo {

    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    /**
     * The record can be identified by url, by startUrl or by both. Stored rows are matched on
     * either one.
     */
    public String url;
    public String startUrl;

    public int closeCount;
    public long lastCloseTime;
    public long lastVisitTime;

    /**
     * added is a yes/no flag, while addedCount records how many times the add happened.
     */
    public boolean added;
    public int addedCount;
    public long addedTime;

    public VisitInfo() {

    }

    public VisitInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getAddedCount() {
        return addedCount;
    }

    public void setAddedCount(int addedCount) {
        this.addedCount = addedCount;
    }

    public long getLastCloseTime() {
        return lastCloseTime;
    }

    public void setLastCloseTime(long lastCloseTime) {
        this.lastCloseTime = lastCloseTime;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    /**
     * Only one URL is needed; for example, a null url with a non-empty startUrl is valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(startUrl);
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    /**
     * Every value is written as a string, with booleans as "1" or "0". A null info yields only
     * isAdded "0" and addedCount "0", with no time or close fields. url and lastVisitTime are
     * never included.
     */
    public static JSONObject toJson(com.baidu.searchbox.browser.webapps.data.VisitInfo info) {
        JSONObject json = new JSONObject();
        try {
            if (info == null) {
                json.put("isAdded", "0");
                json.put("addedCount", "0");
            } else {
                json.put("isAdded", info.isAdded() ? "1" : "0");
                json.put("addedCount", String.valueOf(info.getAddedCount()));
                json.put("addedTime", String.valueOf(info.getAddedTime()));
                json.put("closeCount", String.valueOf(info.getCloseCount()));
                json.put("lastCloseTime", String.valueOf(info.getLastCloseTime()));
            }
        } catch (JSONException exception) {
            if (DEBUG) {
                exception.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d("WebAppsVisitInfo", "WebAppsInfo: " + json.toString());
        }
        return json;
    }
}
