/*
 * Records search timing for one page: a click time, a t3 value and a searchId, reported under
 * MonitorCodes.SEARCH together with the page URL. It matches the click record without the
 * clicked-link field, and getData rebuilds the JSON string on each call. Each getter yields to the
 * static interceptor $ic whenever it is set and returns a non-null result.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索时序记录
 * 
 */
public class SearchTimingRecord implements MonitorRecord {

    /** 运行时拦截器 */
    public static Interceptable $ic;

    /**
     * URL of the page the timing belongs to; it is exposed only through getUrl and is not included
     * in the JSON.
     */
    public final String url;

    /** 点击时间 */
    public final long clickTime;

    /** t3 */
    public final long t3;

    /** searchId */
    public final String searchId;

    /**
     * Tracker given by the creator; it is held here but never read by this class.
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
     * @param t3
     *            T3时间
     * @param searchId
     *            searchId
     */
    public SearchTimingRecord(PageTimingTracker context, String url,
            long clickTime, long t3, String searchId) {
        this.context = context;
        this.url = url;

        this.clickTime = clickTime;
        this.t3 = t3;
        this.searchId = searchId;
    }

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13784, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return MonitorCodes.SEARCH;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13785, this);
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
            InterceptResult result = interceptable.invokeV(13786, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The output has click_time, T3 and searchid. A null searchId is dropped by org.json put,
        // which leaves only the two numeric fields.
        JSONObject object = new JSONObject();
        try {
            object.put("click_time", clickTime);
            object.put("T3", t3);
            object.put("searchid", searchId);
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return object.toString();
    }

}
