/*
 * Reports an arbitrary key-value map as extra data for a page. The constructor stores the map
 * reference, and getData copies every entry into a fresh JSONObject only when it runs, so changes
 * made to the map after construction show up in the output. As in the other records, each getter
 * defers to the static interceptor $ic when it is set and returns non-null.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据记录
 * 
 */
public class ExtraDataRecord implements MonitorRecord {

    /** 运行时拦截器 */
    public static Interceptable $ic;

    /** 关联页面的url */
    public final String url;

    /**
     * Tracker supplied by the creator; it is stored but not read by any method here.
     */
    public final PageTimingTracker context;

    /**
     * Raw map whose keys are expected to be Strings, because getData casts each key before putting
     * it.
     */
    public final HashMap params;

    /**
     * 构造
     * 
     * @param context
     *            关联的追踪器
     * @param curl
     *            关联页面链接
     * @param params
     *            要上报的参数
     */
    public ExtraDataRecord(PageTimingTracker context, String curl, HashMap params) {
        this.context = context;

        this.url = curl;
        this.params = params;
    }

    @Override
    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13792, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return MonitorCodes.EXTRA_DATA;
    }

    @Override
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13793, this);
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
            InterceptResult result = interceptable.invokeV(13794, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // If put throws, the loop stops and the entries added so far are still returned. Under
        // org.json put, a null value drops its key instead of storing null.
        JSONObject object = new JSONObject();
        try {
            Set keys = params.keySet();
            for (Iterator iter = keys.iterator(); iter.hasNext();) {
                Object key = iter.next();
                object.put((String) key, params.get(key));
            }
        } catch (JSONException e) {
            BdLog.i(e);
        }
        return object.toString();
    }
}
