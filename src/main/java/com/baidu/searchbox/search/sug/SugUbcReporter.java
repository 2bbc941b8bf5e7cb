/*
 * Sends search-box usage events through UBC and StatisticsHelper. Each method builds a small JSON
 * payload or parameter list, then fires a single event. Timing reports turn a holder's per-task
 * JSON records into offsets from the invoke uptime stored in the intent, and hand them to
 * SearchFlowTracker with the loaded app count. The history reports share one private builder that
 * fixes "from" to "tool" and varies only page, type and value. JSON and parsing failures are
 * swallowed, and stack traces are printed only in debug builds, except in reportThumbClick.
 */
package com.baidu.searchbox.search.sug;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.SearchFlowTracker;
import com.baidu.searchbox.search.SuggestionSearchManager;
import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchResultCloseable;
import com.baidu.ubc.UBC;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reporter class send all search box ubc messages.
 */
public class SugUbcReporter {
    /**
     * The item must implement SearchResultCloseable, or the cast throws ClassCastException. An
     * authority matching none of the branches leaves type as the empty string, and the event is
     * still sent with that value.
     */
    public static void reportSourceType(SuggestionItem item){
        String type = "";
        String providerAuthority = ((SearchResultCloseable)item).getAuthority();
        if(TextUtils.equals(providerAuthority, "com.android.contacts")){
            type = "contact";
        } else if(TextUtils.equals(providerAuthority, "applications")){
            type = "application";
        } else if(TextUtils.equals(providerAuthority, "media")){
            type = "media";
        } else if(TextUtils.equals(providerAuthority, "com.google.android.music.MusicContent")){
            type = "music";
        } else if(TextUtils.equals(providerAuthority, SuggestionSearchManager.bookmarkAuthority)){
            type = "bookmark";
        } else if(TextUtils.equals(providerAuthority, "browser")){
            type = "browser";
        } else if(TextUtils.equals(providerAuthority, "com.android.mms.SuggestionsProvider")){
            type = "sms";
        } else if(TextUtils.equals(providerAuthority, "com.android.settings.SuggestionsProvider")){
            type = "baiduyi";
        }

        JSONObject jsonObject = new JSONObject();
        // If put fails, the event is still sent with whatever the object holds.
        try {
            jsonObject.put("value", type);
        } catch (JSONException e) {
            if(AppContextHolder.DEBUG){
                e.printStackTrace();
            }
        }
        UBC.onEvent("87", jsonObject.toString());
    }

    public static void reportThumbClick(SuggestionItem item, int position){
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty thumb text reports "img"; any other text reports "imgText".
            jsonObject.put("type", TextUtils.isEmpty(item.getThumbText()) ? "img" : "imgText");
            jsonObject.put("value", position);        // 第position个
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent("156", jsonObject.toString());
    }
    /**
     * 登陆状态：1，表示登陆、0，表示未登陆
     */
    public static String getLoginState(){
        return PrivateModeControl.isLogin() ? "1" : "0";
    }

    /**
     * 模块统计上报模块登录状态
     *
     * @param page  页面
     */
    public static void reportLoginStatus(Context context, String page){
        // The page string is used as the event id, and the login flag "1" or "0" as its value.
        StatisticsHelper.onEvent(context, page, getLoginState());
    }

    /**
     * Each secondary entry must be a JSON string with an int "id" and a long "upTime" on the
     * SystemClock uptime clock, since both are subtracted from the invoke uptime. For example,
     * with a start of 5000, an entry with id 3 and upTime 5300 gives "3":"300", while an upTime of
     * 4900 is dropped as negative. A missing extra makes the start 0, so cost becomes the whole
     * uptime. Any exception, such as a null intent or malformed JSON, abandons the entire report.
     */
    public static void reportInvokeTiming(Intent intent, Context context, SugParamsHolder paramsHolder,
                                   String source) {
        final ArrayList<String> secondarySet = new ArrayList<String>();
        paramsHolder.addSecondaryParams(secondarySet);
        long startTimeStamp = 0;
        try {
            startTimeStamp = intent.getLongExtra("extra_invoke_uptime", 0);
            long cost = SystemClock.uptimeMillis() - startTimeStamp;
            // Time offset of each recorded task from the invoke time
            JSONObject timings = new JSONObject();
            for(String json : secondarySet) {
                JSONObject item = new JSONObject(json);
                int id = item.getInt("id");
                long upTime = item.getLong("upTime");
                if (upTime - startTimeStamp >= 0) {
                    timings.put(String.valueOf(id), String.valueOf(upTime - startTimeStamp));
                }
            }
            // Besides the timings, the tracker receives the number of apps returned by loadApps.
            SearchFlowTracker.getInstance().endFlow(startTimeStamp, cost, timings, source,
                    (AppSearchManager.getInstance(context)).loadApps().size());
        } catch (Exception e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each of these wrappers fixes page, type and value for reportEvent.
     */
    public static void reportFirstEnter() {
        reportEvent("first", "enter", "his_record");
    }

    public static void reportHisWindow(boolean isEnter) {
        reportEvent("his_window", isEnter ? "open" : "close", "search_his");
    }

    public static void reportSecondSearchHis(boolean isEnter) {
        reportEvent("second", isEnter ? "open" : "close", "search_his");
    }

    public static void reportSecondReadHis(boolean isEnter) {
        reportEvent("second", isEnter ? "open" : "close", "read_his");
    }

    /**
     * Builds {"from":"tool","page":page,"type":type,"value":state} and sends it under event 534.
     * For example, reportHisWindow(true) gives page "his_window", type "open", value "search_his".
     * The send call sits inside the try, so a JSONException skips it entirely.
     */
    private static void reportEvent(String page, String type, String state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", "tool");
            jsonObject.put("page", page);
            jsonObject.put("type", type);
            jsonObject.put("value", state);
            UBC.onEvent("534", jsonObject.toString());
        } catch (JSONException e) {
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
