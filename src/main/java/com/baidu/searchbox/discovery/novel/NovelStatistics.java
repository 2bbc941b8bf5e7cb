/*
 * Static helpers that build a small JSON payload from fixed and caller-given fields and pass it to
 * UBC.onEvent under id "420". Each method creates a fresh JSONObject, fills some of the keys page,
 * type, source and from, and sends its string form. A JSONException is only printed, so the event
 * still goes out with whatever keys were set before the failure.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelStatistics {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public static String defaultSource = "feednovelna_top";

    public static void reportH5Start() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48511, null) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("page", "h5start");
                jSONObject.put("type", "show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * A null or empty str becomes "novel" for the from field. The int i selects the source: 1000
     * through 1004 map to shelf, boy, girl, top and category. Any other value keeps the
     * "novel_shelf" default; for example, i = 1003 gives "novel_top" and i = 7 gives
     * "novel_shelf".
     */
    public static void reportHomeTabShow(String str, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(48510, null, str, i) == null) {
            JSONObject jSONObject = new JSONObject();
            String str2 = TextUtils.isEmpty(str) ? "novel" : str;
            String str3 = "novel_shelf";
            switch (i) {
                case 1000:
                    str3 = "novel_shelf";
                    break;
                case 1001:
                    str3 = "novel_boy";
                    break;
                case 1002:
                    str3 = "novel_girl";
                    break;
                case 1003:
                    str3 = "novel_top";
                    break;
                case 1004:
                    str3 = "novel_category";
                    break;
            }
            try {
                jSONObject.put("from", str2);
                jSONObject.put("page", "novel_home");
                jSONObject.put("source", str3);
                jSONObject.put("type", "show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * The source is taken as given. Under org.json, putting a null value removes the key, so a
     * null str2 sends no source field.
     */
    public static void reportHomeShow(String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48512, null, str, str2) == null) {
            JSONObject jSONObject = new JSONObject();
            String str3 = TextUtils.isEmpty(str) ? "novel" : str;
            try {
                jSONObject.put("from", str3);
                jSONObject.put("page", "novel_home");
                jSONObject.put("source", str2);
                jSONObject.put("type", "show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * The source key is written only for a non-empty str2. The first argument is the event type,
     * and page and from are fixed.
     */
    public static void reportShelfEvent(String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48513, null, str, str2) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(str2)) {
                    jSONObject.put("source", str2);
                }
                jSONObject.put("type", str);
                jSONObject.put("page", "shelf");
                jSONObject.put("from", "novel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * The argument order is type first, then source. The page is fixed to "coupon_reminder".
     */
    public static void reportCouponReminderEvent(String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48514, null, str, str2) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("source", str2);
                jSONObject.put("type", str);
                jSONObject.put("page", "coupon_reminder");
                jSONObject.put("from", "novel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * The argument order is type, page, source. Only from is fixed, to "novel".
     */
    public static void reportEvent(String str, String str2, String str3) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(48515, null, str, str2, str3) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("source", str3);
                jSONObject.put("type", str);
                jSONObject.put("page", str2);
                jSONObject.put("from", "novel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }
}
