/*
 * Builds JSON payloads for the bookmark pages' analytics and sends each one to UBC under the same
 * event id 427. Every payload carries a source flag from getSourceType, "0" for an anonymous uid
 * and "1" otherwise, plus the caller's from and page strings. A JSONException is printed and the
 * event is dropped, since onEvent sits inside the try.
 */
package com.baidu.searchbox.bookmark;

import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public final class BookmarkStatistics {

    public static void reportFromEvent(final String from, final String page) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", BookmarkStatistics.getSourceType());
            // A null from or page leaves that key out, because JSONObject.put with a null value
            // removes the mapping.
            json.put("from", from);
            json.put("page", page);
            UBC.onEvent("427", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportPageEvent(final String pageName, final String from) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", BookmarkStatistics.getSourceType());
            json.put("page", pageName);
            json.put("from", from);
            UBC.onEvent("427", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportToastClick() {
        JSONObject json = new JSONObject();
        try {
            json.put("source", BookmarkStatistics.getSourceType());
            json.put("from", "toastClk");
            UBC.onEvent("427", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportWithExt(final String from, final String page, String extension) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", BookmarkStatistics.getSourceType());
            json.put("from", from);
            json.put("page", page);
            // A null or empty extension omits ext entirely, e.g. reportWithExt("a", "b", "") sends
            // only source, from and page.
            if (!TextUtils.isEmpty(extension)) {
                JSONObject ext = new JSONObject().put("source", extension);
                json.put("ext", ext);
            }
            UBC.onEvent("427", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String getSourceType() {
        String uid = AccountUtils.getUid(AppRuntime.getAppContext());
        // Comparing against the literal keeps a null uid from throwing; a null uid counts as
        // logged in and gives "1".
        return "anony".equals(uid) ? "0" : "1";
    }
}
