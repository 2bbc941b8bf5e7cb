/*
 * Holds the bind status parsed from the server's "simcard" config payload and persists it in
 * preferences. parseFromJson fills bindStatus from the "bind_status" key. saveBindStatusToDisk
 * writes it under "pref_simcard_bindstatus", and getBindStatusFromDisk reads it back with "0" as
 * the default. The bind manager treats a stored "1" as final.
 */
package com.baidu.searchbox.simcard;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切流量卡绑卡状态实体
 */
public class SimcardBindStatus implements CommandParser.FunctionCodeSource {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Starts as "0" and is reset to "0" when the key is missing or empty, so a parsed object
     * always holds a non-empty status.
     */
    public String bindStatus = "0";

    public String getBindStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(45290, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return bindStatus;
    }

    /**
     * Throws JSONException when non-empty content is not a JSON object. For example,
     * {"bind_status":"1"} gives "1", {} gives "0", and empty content leaves the field unchanged.
     */
    public void parseFromJson(String content) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45292, this, content) != null) {
            return;
        }
        if (DEBUG) {
            Log.d("SimcardBind", "parseFromJson: " + content);
        }

        if (!TextUtils.isEmpty(content)) {
            JSONObject root = new JSONObject(content);
            bindStatus = root.optString("bind_status");
            if (DEBUG) {
                Log.d("SimcardBind", "bindStatus: " + bindStatus);
            }
            if (TextUtils.isEmpty(bindStatus)) {
                bindStatus = "0";
            }
        }
    }

    /**
     * Without a hook result, it returns true in every case, because the outcome of the preference
     * write is not examined.
     */
    public static boolean saveBindStatusToDisk(String bindStatus) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45293, null, bindStatus);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d("SimcardBind", "saveBindStatus2Disk: " + bindStatus);
        }
        PreferenceUtils2.setString("pref_simcard_bindstatus", bindStatus);
        return true;
    }

    /**
     * Returns "0" when nothing has been saved yet.
     */
    public static String getBindStatusFromDisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(45291, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (DEBUG) {
            Log.d("SimcardBind", "getBindStatusFromDisk: ");
        }
        return PreferenceUtils2.getString("pref_simcard_bindstatus", "0");
    }

}
