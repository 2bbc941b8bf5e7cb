/*
 * Turns a flat JSON object string into a URL query string of key=value pairs joined by '&',
 * optionally URL-encoding the values with the given charset. toQueryString parses the text, runs
 * normalizeEmptyValues over the parsed object, then walks its keys once to build the result. Empty
 * input, or input that fails to parse before any pair is written, gives an empty string.
 */
package com.baidu.searchbox.libsimcard.util;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonQueryEncoder {
    public static Interceptable $ic;

    public static String toQueryString(String jsonStr, boolean urlEncode, String charset) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(25678, null, new Object[]{jsonStr, Boolean.valueOf(urlEncode), charset})) != null) {
            return (String) invokeCommon.objValue;
        } else if (TextUtils.isEmpty(jsonStr)) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            try {
                JSONObject paramsObj = new JSONObject(jsonStr);
                normalizeEmptyValues(paramsObj);
                Iterator<String> it = paramsObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // getString renders non-string values as text. Keys are appended as they are;
                    // only values are encoded.
                    String value = paramsObj.getString(key);
                    if (urlEncode) {
                        if (TextUtils.isEmpty(value)) {
                            value = "";
                        } else {
                            // Example with UTF-8: {"a":"x y","b":""} yields "a=x+y&b=", because
                            // URLEncoder turns the space into '+' and the empty value stays empty.
                            value = URLEncoder.encode(value, charset);
                        }
                    }
                    sb.append("&").append(key).append("=").append(value);
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Each pair was written with a leading '&', and dropping the first character removes
            // the one before the first pair.
            if (sb.length() > 1) {
                return sb.substring(1, sb.length());
            }
            return "";
        }
    }

    private static void normalizeEmptyValues(JSONObject queryParamsObj) {
        Interceptable interceptable = $ic;
        // A null object is left untouched.
        if ((interceptable == null || interceptable.invokeL(25679, null, queryParamsObj) == null) && queryParamsObj != null) {
            Iterator<String> it = queryParamsObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    if (TextUtils.isEmpty(queryParamsObj.getString(key))) {
                        queryParamsObj.put(key, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
