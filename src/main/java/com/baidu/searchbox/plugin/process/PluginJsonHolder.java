/*
 * Holds a JSONObject in serializable form by keeping only its text. toJSONObject returns the $ic
 * hook's result when the hook gives one. Otherwise it parses mValue into a new JSONObject, and
 * returns null when the text is null, empty or fails to parse.
 */
package com.baidu.searchbox.plugin.process;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginJsonHolder implements Serializable {
    // Runtime patch hook; when set, it may replace the result of toJSONObject.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * Stays null when the constructor got null. Because the text is parsed again on each
     * toJSONObject call, every caller gets its own JSONObject.
     */
    public String mValue;

    public PluginJsonHolder(JSONObject object) {
        if (object != null) {
            this.mValue = object.toString();
        }
    }

    public JSONObject toJSONObject() {
        Interceptable interceptable = $ic;
        InterceptResult objValue = interceptable == null ? null : interceptable.invokeV(35202, this);
        if (objValue != null) {
            return (JSONObject) objValue.objValue;
        }
        JSONObject object = null;
        if (!TextUtils.isEmpty(this.mValue)) {
            try {
                object = new JSONObject(this.mValue);
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
}
