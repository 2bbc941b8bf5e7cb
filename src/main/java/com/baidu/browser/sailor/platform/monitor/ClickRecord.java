/*
 * Holds one click event for reporting. The constructor captures a page URL, the click time, a
 * clicked link, a t3 value and a searchId, and getData turns all of these except the URL into a
 * JSON string. getType, getUrl and getData each ask the static interceptor $ic first, and return
 * its result in place of the local value whenever $ic is set and answers non-null.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击数据上报记录
 */
public class ClickRecord implements MonitorRecord {

    /** 运行时拦截器 */
    public static Interceptable $ic;

    /**
     * Page URL this record belongs to, returned by getUrl; it is not part of the JSON payload.
     */
    public final String url;

    /** 点击时间 */
    public final long clickTime;

    /** 点击的链接 */
    public final String mipiFrameUrl;

    /** t3 */
    public final long t3;

    /** searchId */
    public final String searchId;

    /**
     * Tracker passed in by the creator; it is stored, but no method in this class reads it.
     */
    public final PageTimingTracker context;

    /**
     * 构造
     * 
     * @param context
     *            关联的追踪器
     * @param url
     *            记录关联的url
     * @param clickTime
     *            点击时间
     * @param mipiFrameUrl
     *            点击的链接
     * @param t3
     *            T3时间
     * @param searchId
     *            searchId
     */
    public ClickRecord(PageTimingTracker context, String url,
            long clickTime, String mipiFrameUrl, long t3, String searchId) {
        this.context = context;
        this.url = url;

        this.clickTime = clickTime;
        this.mipiFrameUrl = mipiFrameUrl;
        this.t3 = t3;
        this.searchId = searchId;
    }

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13780, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return MonitorCodes.CLICK;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13781, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return url;
    }

    @Override
    public String getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13782, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Keys are click_time, mipiframeurl, T3 and searchid. With org.json, a null mipiFrameUrl
        // or searchId removes that key instead of writing null, so the output can have as few as
        // two fields.
        JSONObject object = new JSONObject();
        try {
            object.put("click_time", clickTime);
            object.put("mipiframeurl", mipiFrameUrl);
            object.put("T3", t3);
            object.put("searchid", searchId);
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return object.toString();
    }
}
