/*
 * Holds one search-prefetch request, made of a query word, a numeric type and an extra parameter
 * string. It converts to and from a JSON object with keys word, type and param. keyForType maps
 * the type to the event key used by the prefetch script, and isPrefetchable accepts types from 10
 * upward. Each method defers to the static $ic hook when that hook returns a result.
 */
package com.baidu.browser.searchprefetch;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchData {
    public static Interceptable $ic = null;
    public String mParam;
    public int mType;
    public String mWord;

    public PrefetchData() {
        mWord = "";
        mType = 0;
        mParam = "";
    }

    /**
     * Null or empty word and param become "", so toJson always writes strings for them.
     */
    public PrefetchData(String word, int type, String param) {
        mWord = TextUtils.isEmpty(word) ? "" : word;
        mType = type;
        mParam = TextUtils.isEmpty(param) ? "" : param;
    }

    /**
     * Only types 10 and above count; for example, type 5 gives false and type 10 gives true.
     */
    public boolean isPrefetchable() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        return (interceptable == null || (invokeV = interceptable.invokeV(
            7301, this)) == null) ? mType >= 10 : invokeV.booleanValue;
    }

    /**
     * Maps types 0 to 9 to search_submit, 10 to 50 to search_input, and 101 to search_cancel.
     * Every other type, such as -1 or 60, returns its decimal string, "-1" or "60".
     */
    public static String keyForType(int type) {
        Interceptable interceptable = $ic;
        InterceptResult invokeI;
        if (interceptable != null &&
            (invokeI = interceptable
                .invokeI(7300, null, type)) != null) {
            return (String) invokeI.objValue;
        }
        String key = String.valueOf(type);
        if (type >= 0) {
            if (type < 10) {
                return "search_submit";
            }
            if (type < 51) {
                return "search_input";
            }
            if (type == 101) {
                return "search_cancel";
            }
            return key;
        }
        return key;
    }

    /**
     * Returns null for null, empty or malformed JSON. Missing keys come back as "" for strings and
     * 0 for type, because the opt getters are used.
     */
    public static PrefetchData fromJson(String json) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null &&
            (invokeL = interceptable.invokeL(
                7299, null, json)) != null) {
            return (PrefetchData) invokeL.objValue;
        }
        PrefetchData data = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject prefetch = new JSONObject(json);
                data = new PrefetchData();
                data.mWord = prefetch.optString("word");
                data.mType = prefetch.optInt("type");
                data.mParam = prefetch.optString("param");
            } catch (JSONException e) {
                if (PrefetchLog.DEBUG) {
                    Log.e("SearchPrefetch", "PrefetchData:"
                            + Log.getStackTraceString(e));
                }
            }
        }
        return data;
    }

    /**
     * A null argument gives "" rather than a JSON text.
     */
    public static String toJson(PrefetchData data) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null &&
            (invokeL = interceptable.invokeL(
                7298, null, data)) != null) {
            return (String) invokeL.objValue;
        }
        if (data == null) {
            return "";
        }
        JSONObject prefetch = new JSONObject();
        try {
            prefetch.put("word", data.mWord);
            prefetch.put("type", data.mType);
            prefetch.put("param", data.mParam);
        } catch (JSONException e) {
            if (PrefetchLog.DEBUG) {
                Log.e("SearchPrefetch", "PrefetchData:" + Log.getStackTraceString(e));
            }
        }
        return prefetch.toString();
    }
}
