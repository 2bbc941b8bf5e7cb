/*
 * Turns a location response stream into a UserInfoExtra. parseResponse reads the stream into text
 * and checks the API error code. It then walks publicsrv, locinfo and loc, and hands the loc
 * object to parseLocation, which builds a Region. The citylist object is stored untouched as raw
 * JSON next to that Region. A JSONException anywhere along that path makes the whole result null.
 */
package com.baidu.searchbox.account.userinfo.location;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.model.UserInfoExtra;
import com.baidu.searchbox.account.userinfo.ProvinceCityManager.Region;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListLocParser implements ResponseParser {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "CityListLocResultParser";

    /**
     * The argument must be an InputStream; any other type fails the cast with a
     * ClassCastException.
     */
    @Override
    public Object parse(Object response) {
        return parseResponse((InputStream) response);
    }

    /**
     * When $ic is set and returns a non-null result, that result is used instead of parsing. A
     * nonzero error code or a body that ApiResponse cannot parse gives null.
     */
    public UserInfoExtra parseResponse(InputStream response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(38182, this, response);
            if (interceptResult != null) {
                return (UserInfoExtra) interceptResult.objValue;
            }
        }
        UserInfoExtra result = null;
        ApiResponse res = ApiResponse.parse(Utility.streamToString(response));
        if (res != null && res.getErrorCode() == 0) {
            UserInfoExtra result2 = new UserInfoExtra();
            JSONObject rootJson = res.getData();
            try {
                // getJSONObject throws when a key is missing, so a missing publicsrv, locinfo or
                // loc jumps to the catch and leaves result null. citylist is read with
                // optJSONObject, so it may be stored as null.
                JSONObject publicSrvJson = rootJson.getJSONObject("publicsrv");
                if (publicSrvJson != null) {
                    JSONObject locInfoJson = publicSrvJson.getJSONObject("locinfo");
                    if (locInfoJson != null) {
                        JSONObject locJson = locInfoJson.getJSONObject("loc");
                        JSONObject cityListJson = locInfoJson.optJSONObject("citylist");
                        Region location = parseLocation(locJson);
                        result2.setRawJson(cityListJson);
                        result2.setData(location);
                    }
                    result = result2;
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, "parseResponse exception:" + e);
                }
            }
        }
        return result;
    }

    private Region parseLocation(JSONObject locJson) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(38180, this, locJson);
            if (interceptResult != null) {
                return (Region) interceptResult.objValue;
            }
        }
        // optString yields an empty string for absent keys. Example: pname "A", cname "B", pid "1"
        // and cid "12" give id "12" and name "A_B"; with cid empty they give id "1" and name "A".
        Region location = new Region();
        String province = locJson.optString("pname");
        String city = locJson.optString("cname");
        String pid = locJson.optString("pid");
        String cid = locJson.optString("cid");
        // Without a city id the location falls back to the province.
        if (TextUtils.isEmpty(cid)) {
            location.id = pid;
            location.mName = province;
        } else {
            location.id = cid;
            location.mName = province + "_" + city;
        }
        return location;
    }
}
