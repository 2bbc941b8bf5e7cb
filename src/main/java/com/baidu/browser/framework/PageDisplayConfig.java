/*
 * Parses a JSON string of page display flags into three string fields and exposes two of them as
 * booleans. A flag counts as set only when its value is exactly "1"; any other value, including a
 * missing key, reads as false.
 */
package com.baidu.browser.framework;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageDisplayConfig {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;

    public String fullscreen;
    public String disableRefresh;
    public String hideSearchBox;

    /**
     * Private, so instances only come from parse.
     */
    private PageDisplayConfig() {
    }

    public boolean isFullScreen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8962, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.equals("1", fullscreen);
    }

    public boolean isSearchBoxHidden() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8963, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return TextUtils.equals("1", hideSearchBox);
    }

    public static PageDisplayConfig parse(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(8961, null, json);
            if (result != null) {
                return (PageDisplayConfig) result.objValue;
            }
        }
        PageDisplayConfig config = new PageDisplayConfig();
        // Missing keys become "". Malformed JSON leaves all three fields null, and parse still
        // returns the config rather than null. Both cases make the boolean accessors return false,
        // since TextUtils.equals("1", null) is false.
        try {
            JSONObject jo = new JSONObject(json);
            config.fullscreen = jo.optString("fullscreen", "");
            config.disableRefresh = jo.optString("disablerefresh", "");
            config.hideSearchBox = jo.optString("hidesearchbox", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

}
