/*
 * Builds small JSON payloads describing page shows and user actions in the novel section and
 * passes each one, as a string, to UBC.onEvent under event id 420. Every method is static, fills a
 * fresh JSONObject with some of the keys page, type, from and source, and sends it. A
 * JSONException while filling is printed, and the partly built object is still sent. A non-null
 * result from the hotfix hook skips the event.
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

    /**
     * Reports the h5start page as shown, with no from or source keys.
     */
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
     * Maps a tab id to a source name: 1000 to 1004 give novel_shelf, novel_boy, novel_girl,
     * novel_top and novel_category. Any other id falls back to novel_shelf, so 1000 and an unknown
     * id report the same source.
     */
    public static void reportHomeTabShow(String from, int tabId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(48510, null, from, tabId) == null) {
            JSONObject jSONObject = new JSONObject();
            // A null or empty from is reported as novel.
            String resolvedFrom = TextUtils.isEmpty(from) ? "novel" : from;
            String source = "novel_shelf";
            switch (tabId) {
                case 1000:
                    source = "novel_shelf";
                    break;
                case 1001:
                    source = "novel_boy";
                    break;
                case 1002:
                    source = "novel_girl";
                    break;
                case 1003:
                    source = "novel_top";
                    break;
                case 1004:
                    source = "novel_category";
                    break;
            }
            try {
                jSONObject.put("from", resolvedFrom);
                jSONObject.put("page", "novel_home");
                jSONObject.put("source", source);
                jSONObject.put("type", "show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * Same payload as reportHomeTabShow, but the caller passes the source string directly instead
     * of a tab id.
     */
    public static void reportHomeShow(String from, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48512, null, from, source) == null) {
            JSONObject jSONObject = new JSONObject();
            String resolvedFrom = TextUtils.isEmpty(from) ? "novel" : from;
            try {
                jSONObject.put("from", resolvedFrom);
                jSONObject.put("page", "novel_home");
                // With org.json, putting a null value removes the key, so a null source is left
                // out of the payload.
                jSONObject.put("source", source);
                jSONObject.put("type", "show");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * Unlike the home reports, from is fixed to novel here, and source is written only when it is
     * non-empty.
     */
    public static void reportShelfEvent(String type, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48513, null, type, source) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(source)) {
                    jSONObject.put("source", source);
                }
                jSONObject.put("type", type);
                jSONObject.put("page", "shelf");
                jSONObject.put("from", "novel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * Page is fixed to coupon_reminder and from to novel; source is written as given.
     */
    public static void reportCouponReminderEvent(String type, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(48514, null, type, source) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("source", source);
                jSONObject.put("type", type);
                jSONObject.put("page", "coupon_reminder");
                jSONObject.put("from", "novel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }

    /**
     * General form of the two methods above, in which the caller also picks the page.
     */
    public static void reportEvent(String type, String page, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(48515, null, type, page, source) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("source", source);
                jSONObject.put("type", type);
                jSONObject.put("page", page);
                jSONObject.put("from", "novel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UBC.onEvent("420", jSONObject.toString());
        }
    }
}
