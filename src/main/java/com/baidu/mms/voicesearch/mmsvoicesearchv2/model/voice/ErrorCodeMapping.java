/*
 * Keeps server-sent error messages by code, both in shared preferences and in a lazily built
 * singleton map. saveErrorCodeMapping converts a Gson object into an org.json string plus a
 * separate int sign and stores both; the instance reads preferences in its constructor and again
 * only when a save reloads it.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 识别引擎错误码到服务端下发的错误信息的映射。服务端在资源同步时下发 error_code_mapping:
 * "sign" 是这份映射的版本, 其余每一项是 错误码 -> 错误信息。没有映射的错误码原样返回。
 */
public class ErrorCodeMapping {
    private static final String TAG = "ErrorCodeMapping";
    private static final String KEY_MAPPING = "error_code_mapping";
    private static final String KEY_SIGN = "error_code_mapping_sign";
    private static final String SIGN = "sign";

    private static ErrorCodeMapping instance;

    private final Map<String, String> mapping = new HashMap<>();

    private ErrorCodeMapping(Context context) {
        load(context);
    }

    public static synchronized ErrorCodeMapping getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorCodeMapping(context);
        }
        return instance;
    }

    private synchronized void load(Context context) {
        mapping.clear();
        // An unset key gives the empty default and leaves the map empty, so every code then maps
        // to itself.
        String json = SharedPreferenceUtil.getDataFromSharedPreference(context, KEY_MAPPING, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mapping.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "load: " + e);
        }
    }

    /**
     * @return 错误码对应的错误信息, 没有映射时返回错误码本身
     */
    public synchronized String getErrorMessage(String errorCode) {
        String message = mapping.get(errorCode);
        // An empty message counts as missing, e.g. code "3001" mapped to "" returns "3001"; a null
        // code with no mapping returns null.
        return TextUtils.isEmpty(message) ? errorCode : message;
    }

    public static int getErrorCodeMappingSign(Context context) {
        return SharedPreferenceUtil.getDataFromSharedPreference(context, KEY_SIGN, 0);
    }

    /**
     * 保存服务端下发的映射和它的 sign, 已经建立的映射随之更新
     */
    public static void saveErrorCodeMapping(Context context, JsonObject errorCodeMapping) {
        JSONObject saved = new JSONObject();
        int sign = 0;
        for (Map.Entry<String, JsonElement> entry : errorCodeMapping.entrySet()) {
            JsonElement value = entry.getValue();
            // Objects, arrays and JSON null are skipped; Gson's JsonNull is not a primitive.
            if (value == null || !value.isJsonPrimitive()) {
                continue;
            }
            try {
                if (SIGN.equals(entry.getKey())) {
                    // A non-numeric sign throws NumberFormatException, which is logged; the sign
                    // then stays 0 while the other entries are still saved.
                    sign = value.getAsInt();
                } else {
                    saved.put(entry.getKey(), value.getAsString());
                }
            } catch (JSONException | NumberFormatException e) {
                AppLogger.e(TAG, "saveErrorCodeMapping: " + e);
            }
        }
        SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_MAPPING, saved.toString());
        SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_SIGN, sign);
        // Taken after both writes and under getInstance's lock: an instance built earlier is
        // reloaded here, and one built later reads the new values.
        synchronized (ErrorCodeMapping.class) {
            if (instance != null) {
                instance.load(context);
            }
        }
    }
}
