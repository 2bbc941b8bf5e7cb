/*
 * Turns a plugin's (statusCode, result) pair into values: an int weishi status, or a SafeUrlInfo
 * for a URL check. Neither method throws on bad JSON. Failures are only printed or logged in debug
 * builds, and default values are returned.
 */
package com.baidu.searchbox.safeurl;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultParser {


    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * 解析微视状态码
     *
     * @param statusCode 错误码，0表示无异常
     * @param result     如果statusCode == 0, result 为JSON文本; 否则为异常信息
     */
    public static int parseWeishiStatus(int statusCode, String result) {
        // A failed query and unparsable JSON both return 0, so callers cannot tell them apart from
        // a real status of 0.
        int status = 0;

        if (statusCode == 0 && result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws JSONException when "status" is missing or not numeric. That is
                // caught below and status stays 0.
                status = jsonObject.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (DEBUG) {
            Log.d("InvokeCallbackParser", "failed to query weishi status, statusCode: " + statusCode + ", msg: " + result);
        }

        return status;
    }

    /**
     * 解析网址安全调起结果
     *
     * @param statusCode 错误码，0表示无异常
     * @param result     如果statusCode == 0, result 为JSON文本; 否则为异常信息
     */
    public static SafeUrlInfo parseCheckResult(int statusCode, String result) {
        // Returned even on failure, so callers then get whatever defaults SafeUrlInfo's
        // constructor leaves.
        SafeUrlInfo urlInfo = new SafeUrlInfo();
        if (DEBUG) {
            Log.d("InvokeCallbackParser", "parseCheckUrlSafeResult result = " + result);
        }
        if (statusCode == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The required keys come first. If "level" or "is_pay" is missing, the fields
                // after it stay unset. The optString fields become an empty string when absent.
                urlInfo.state = jsonObject.getInt("level");
                urlInfo.verified = jsonObject.getBoolean("is_pay");
                urlInfo.pageTitle = jsonObject.optString("desc");
                urlInfo.url = jsonObject.optString("url");
                urlInfo.source = jsonObject.optString("sub");
                urlInfo.host = jsonObject.optString("sub_desc");
                urlInfo.path = jsonObject.optString("real_site");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (DEBUG) {
            Log.d("InvokeCallbackParser", "failed to query level, statusCode: " + statusCode + ", msg: " + result);
        }
        return urlInfo;
    }


}
