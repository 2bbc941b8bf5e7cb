/*
 * Helpers that turn scheme parameters into Intent or Bundle extras and start the resulting
 * activity. The stay, next and style helpers remove the key they use from the param map, so
 * calling them before putAllExtras keeps those control keys out of the general extras.
 * startWithMode uses the stay value to decide whether the launch goes through MainActivity.
 */
package com.baidu.searchbox.schemedispatch.united.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.util.Utility;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeIntents {
    /**
     * Returns "0" for a null entity or an inside source. Otherwise it removes the stay param and
     * returns it, which is null when the param is absent; the map changes only on that branch.
     */
    public static String getStayParam(ActivityParams entity, HashMap<String, String> paramMap) {
        return entity == null ? "0" : !TextUtils.equals(entity.getSource(), "inside") ? paramMap.remove("stay") : "0";
    }

    /**
     * Returns whether the nested scheme in the senior param was dispatched with the same source;
     * false when the entity, its params or the senior value are missing.
     */
    public static boolean isSeniorSchemeHandled(Context context, ActivityParams entity) {
        boolean handle = false;
        if (entity != null && entity.getParams() != null) {
            String seniorString = entity.getParams().get("senior");
            if (!TextUtils.isEmpty(seniorString)) {
                Uri seniorUri = Uri.parse(seniorString);
                // Nested sub schemes deeper than 16 levels are not dispatched
                handle = DispatchStatus.getSchemeDepth(seniorUri) > 16
                        ? false : UnitedSchemeDispatcher.dispatch(context, seniorUri, entity.getSource());
            }
        }
        return handle;
    }

    public static void putNextScheme(HashMap<String, String> paramMap, Intent intent) {
        if (paramMap != null && intent != null) {
            // The value is removed so that it is not copied again as a plain extra; it travels
            // only as the nextscheme extra.
            String nextString = paramMap.remove("next");
            if (!TextUtils.isEmpty(nextString)) {
                intent.putExtra("nextscheme", nextString);
            }
        }
    }

    /**
     * Copies every param into the bundle as a string; bundle entries that already use the same key
     * are overwritten.
     */
    public static void putAllBundleExtras(HashMap<String, String> paramMap, Bundle bundle) {
        if (paramMap != null && bundle != null) {
            for (String key : paramMap.keySet()) {
                bundle.putString(key, paramMap.get(key));
            }
        }
    }

    /**
     * Packs mode "0" and the target intent in URI_INTENT_SCHEME form into JSON, and puts that JSON
     * under targetCommand on an intent for MainActivity; a null intent gives JSON holding only the
     * mode.
     */
    public static Intent wrapInMainActivity(Intent intent) {
        JSONObject data = new JSONObject();
        try {
            data.put("mode", "0");
            if (intent != null) {
                data.put("intent", intent.toUri(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent mainIntent = new Intent();
        mainIntent.setComponent(new ComponentName(AppContextHolder.getAppContext(), MainActivity.class));
        mainIntent.putExtra("targetCommand", data.toString());
        return mainIntent;
    }

    public static void startWithMode(Context context, String stayParam, Intent intent) {
        // Only a stay value of exactly "1" goes through MainActivity; null, "0" or any other value
        // starts the intent directly.
        if (TextUtils.equals(stayParam, "1")) {
            Intent startIntent = wrapInMainActivity(intent);
            Utility.startActivitySafely(context, startIntent);
            return;
        }
        Utility.startActivitySafely(context, intent);
    }

    /**
     * Style must be a JSON object, and each top-level key becomes a string extra, so {"a":1}
     * becomes extra a = "1". Malformed JSON adds nothing, but the key has already been removed.
     */
    public static void putStyleExtras(HashMap<String, String> paramMap, Intent intent) {
        if (paramMap != null && intent != null) {
            String style = paramMap.remove("style");
            if (!TextUtils.isEmpty(style)) {
                try {
                    JSONObject styleJson = new JSONObject(style);
                    Iterator<String> keys = styleJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = styleJson.optString(key);
                        intent.putExtra(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every key still in the map becomes a string extra, including any control key that no earlier
     * helper removed.
     */
    public static void putAllExtras(HashMap<String, String> paramMap, Intent intent) {
        if (paramMap != null && intent != null) {
            for (String key : paramMap.keySet()) {
                intent.putExtra(key, paramMap.get(key));
            }
        }
    }
}
