/*
 * Shared parsing steps for the user-info response parsers: reading a response stream into an
 * ApiResponse, and turning a dataset JSON object into a UserProfile or a UserCounters. Subclasses
 * call readResponse first, walk down to a dataset object, then pass it to parseBasicInfo and, in
 * some cases, parseSearchSettings. Each method first asks the static $ic hook and returns its
 * objValue when the hook answers.
 */
package com.baidu.searchbox.account.userinfo.location;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.model.UserCounters;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUserInfoParser {
    public static Interceptable $ic;

    /**
     * Gates the debug logging of the raw response text.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    protected ApiResponse readResponse(InputStream in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(38176, this, in);
            if (intercepted != null) {
                return (ApiResponse) intercepted.objValue;
            }
        }
        String result = null;
        ApiResponse response = null;

        // A null stream, an unparsable body and a non-zero error code all yield null, so callers
        // see only "no usable response" and cannot tell these cases apart.
        if (in != null) {
            // The whole stream is read into one string before parsing; the raw text is logged only
            // when DEBUG is on.
            result = Utility.streamToString(in);
            if (DEBUG) {
                Log.i("AccountUserInfoParser", "parseResponse result:" + result);
            }
            response = ApiResponse.parse(result);
            if (response == null || response.getErrorCode() != 0) {
                return null;
            }
        } else {
            if (DEBUG) {
                Log.i("AccountUserInfoParser", "parseResponse result is null");
            }
            return null;
        }

        return response;
    }

    /**
     * Parses the basic profile fields of a dataset object.
     *
     * @param json the dataset object
     * @return the parsed profile, or null if a required field is missing
     */
    protected UserProfile parseBasicInfo(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(38177, this, json);
            if (intercepted != null) {
                return (UserProfile) intercepted.objValue;
            }
        }
        UserProfile info;

        try {
            info = new UserProfile();
            // age, gender and sign are read with getString, so a missing key throws and turns the
            // whole profile into null; constellation, vip, pname, cname and level are optional.
            String age = json.getString("age");
            // An empty age string maps to -1. A non-empty one is re-read with getInt, so "25"
            // gives 25, while non-numeric text such as "abc" throws and turns the profile into
            // null.
            if (!TextUtils.isEmpty(age)) {
                info.setAge(json.getInt("age"));
            } else {
                info.setAge(-1);
            }

            String constellation = json.optString("constellation");
            info.setConstellation(constellation);

            String gender = json.getString("gender");
            if (!TextUtils.isEmpty(gender)) {
                info.setGender(json.getInt("gender"));
            } else {
                info.setGender(-1);
            }

            info.setSignature(json.getString("sign"));

            info.setVip(json.optInt("vip"));

            String province = json.optString("pname");
            String city = json.optString("cname");
            // pname "A" with cname "B" gives "A-B"; an empty cname leaves "A"; an empty pname with
            // cname "B" gives "B"; both empty give an empty string.
            String location = province;
            if (!TextUtils.isEmpty(city)) {
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    location = province + "-" + city;
                } else {
                    location = city;
                }
            }
            info.setCity(location);

            // level is optional: an absent or empty value gives -1, and non-numeric text throws
            // like age does.
            String level = json.optString("level");
            if (!TextUtils.isEmpty(level)) {
                info.setLevel(json.getInt("level"));
            } else {
                info.setLevel(-1);
            }

        } catch (JSONException e) {
            info = null;
        }

        return info;
    }

    /**
     * Parses the search settings of a dataset object.
     *
     * @param json the dataset object
     * @return the parsed settings, or null on any parse error
     */
    protected UserCounters parseSearchSettings(JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercepted = interceptable.invokeL(38175, this, json);
            if (intercepted != null) {
                return (UserCounters) intercepted.objValue;
            }
        }
        UserCounters extra;
        try {
            extra = new UserCounters();

            // Each counter is set only when its key holds non-empty text; otherwise the field
            // keeps the UserCounters default. search_by_interest fills rank and search_by_tel
            // fills score.
            String interest = json.optString("search_by_interest");
            if (!TextUtils.isEmpty(interest)) {
                extra.rank = json.getInt("search_by_interest");
            }
            String score = json.optString("search_by_tel");
            if (!TextUtils.isEmpty(score)) {
                extra.score = json.getInt("search_by_tel");
            }

        } catch (Exception e) {
            // The catch covers any Exception, so a non-numeric counter also turns the whole result
            // into null.
            return null;
        }

        return extra;
    }

}
