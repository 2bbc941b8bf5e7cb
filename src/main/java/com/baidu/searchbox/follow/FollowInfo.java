/*
 * Holds three counts and converts them to and from JSON with the keys share_num, fans_num and
 * follow_num. toJson produces the string the address list code caches. fromJson parses both that
 * cache and the server data and refuses objects whose counts are missing or negative.
 */
package com.baidu.searchbox.follow;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowInfo {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * -1 marks a count that has not been set; fromJson never returns an object that still holds
     * it.
     */
    public int shareNum = -1;
    public int fansNum = -1;
    public int followNum = -1;

    public String toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16844, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("share_num", this.shareNum);
            jsonObj.put("fans_num", this.fansNum);
            jsonObj.put("follow_num", this.followNum);
            // Null is returned only if put throws, and the caller checks for that before caching.
            return jsonObj.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("AddressInfo", "toJson", e);
            }
            return null;
        }
    }

    /**
     * Returns null if any of the counts is missing or negative.
     */
    public static FollowInfo fromJson(JSONObject jsonObj) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16845, null, jsonObj);
            if (result != null) {
                return (FollowInfo) result.objValue;
            }
        }
        FollowInfo info = new FollowInfo();
        info.shareNum = jsonObj.optInt("share_num", -1);
        info.fansNum = jsonObj.optInt("fans_num", -1);
        info.followNum = jsonObj.optInt("follow_num", -1);
        // For example {share_num: 3, fans_num: 5} leaves followNum at -1 and so yields null.
        if (info.shareNum < 0 || info.fansNum < 0 || info.followNum < 0) {
            return null;
        }
        return info;
    }
}
