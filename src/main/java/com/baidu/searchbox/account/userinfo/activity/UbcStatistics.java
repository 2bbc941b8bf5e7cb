/*
 * Static helpers that report user-info page events to UBC under event id 388, building a string
 * map from the caller's arguments. Both methods put the same three keys; trackEventWithValue adds
 * a fourth key, value.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class UbcStatistics {
    public static Interceptable $ic;

    public static void trackEvent(String type, String action, String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(38146, null, type, action, source) != null) {
            return;
        }
        // The first argument goes under from, the second under page and the third under type; for
        // example trackEvent("personalpage", "city", "click") sends from=personalpage, page=city,
        // type=click.
        Map<String, String> values = new HashMap<String, String>();
        values.put("from", type);
        values.put("page", action);
        values.put("type", source);
        UBC.onEvent("388", values);
    }

    public static void trackEventWithValue(String type, String action, String source, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(38145, null, new Object[]{type, action, source, value}) != null) {
            return;
        }
        Map<String, String> values = new HashMap<String, String>();
        values.put("from", type);
        values.put("page", action);
        values.put("type", source);
        values.put("value", value);
        UBC.onEvent("388", values);
    }
}
