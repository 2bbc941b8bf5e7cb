/*
 * Static helpers for the comic reader. They launch the native or WebView reader from scheme
 * parameters, log click and event statistics through ComicHelper, read orientation, and store
 * one-time boolean flags. getFlag and setFlag share the ComicReaderHelper preferences file, so
 * once a flag is set it reads true from then on.
 */
package com.baidu.searchbox.comic.reader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderUtils {

    /**
     * Picks the native reader only when the params JSON sets comic.save_content to "1". Either way
     * it copies every query parameter into the intent as an extra. When a handler is given, it
     * reports status "0" to the callback named by the callback parameter.
     */
    public static void openReader(Context context, ActivityParams params, CallbackHandler handler) {
        Intent intent = new Intent();
        HashMap<String, String> queryMap = params.getParams();
        if (isSaveContent(params)) {
            intent.setComponent(new ComponentName(context.getApplicationContext(), ComicNativeReaderActivity.class));
        } else {
            intent.setComponent(new ComponentName(context.getApplicationContext(), ComicReaderWebViewActivity.class));
        }

        SchemeIntents.putAllExtras(queryMap, intent);
        SchemeIntents.startWithMode(context, "0", intent);
        if (handler != null) {
            handler.handleSchemeDispatchCallback(params.getParam("callback"), ComicHelper.buildStatusJson("0"));
        }
    }

    /**
     * Missing, empty or malformed params, a missing comic object or a missing save_content key all
     * end in false, the last three through the JSONException catch.
     */
    private static boolean isSaveContent(ActivityParams params) {
        String comicParams = params.getParam("params");
        if (!TextUtils.isEmpty(comicParams)) {
            try {
                JSONObject json = new JSONObject(comicParams);
                JSONObject jsonComic = json.getJSONObject("comic");
                String saveContent = jsonComic.getString("save_content");
                return "1".equals(saveContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void logClick(String value) {
        ComicHelper.logChannelStat("435", "click", null, value);
    }

    public static void logClickWithParam(String value, String key) {
        ComicHelper.logChannelStat("438", "click", value, key);
    }

    public static void logEvent(String value, String key) {
        ComicHelper.logChannelStat("510", null, value, key);
    }

    /**
     * Any orientation value other than 0 counts as portrait.
     */
    public static boolean isLandscape(int orientaion) {
        // 0是横屏
        return orientaion == 0;
    }

    public static boolean getFlag(Context appContext, String flag) {
        SharedPreferences prefferences = appContext.getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE);
        return prefferences.getBoolean(flag, false);
    }

    /**
     * For example, portrait with turnSetting 2 returns key_vertical_left_right, while portrait
     * with 1, or landscape with 2, returns key_horizontal_up_down.
     */
    public static String getPrefKey(Context appContext, int orientation, int turnSetting) {
        // 横屏固定用上下翻页的key，竖屏根据翻页设置区分
        String key;
        key = isLandscape(orientation) ? "key_horizontal_up_down" : ((turnSetting == 2) ?
                "key_vertical_left_right" : "key_horizontal_up_down");
        return key;
    }

    /**
     * Stores only true; nothing in this class clears a flag, and getFlag defaults to false.
     */
    public static void setFlag(Context appContext, String flag) {
        SharedPreferences prefferences = appContext.getSharedPreferences("ComicReaderHelper", Context.MODE_PRIVATE);
        prefferences.edit().putBoolean(flag, true).apply();
    }

}
