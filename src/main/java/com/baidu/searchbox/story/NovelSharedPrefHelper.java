/*
 * Stores small novel-related settings in SharedPreferences. Task info and the new-user flag live
 * in one JSON string per user, keyed by the uid from NovelUtility. A one-time preset-novel flag
 * and the last sync result are stored under fixed keys. Every method goes through the application
 * context from AppContextHolder. The user-scoped methods do nothing, or return their defaults,
 * when that context is missing or no uid is available.
 */
package com.baidu.searchbox.story;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONObject;

public class NovelSharedPrefHelper {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;

    /**
     * Rewrites the user's whole JSON entry on each call, so any key not rebuilt here is lost. The
     * new task info is stored as a string under taskType, next to is_new_user. Nothing is written
     * without an app context and a non-empty uid.
     */
    public static void saveUserTaskInfo(String spName, String taskType, JSONObject newUserInfo, boolean isNewUser) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(48854, null, new Object[]{spName, taskType, newUserInfo, isNewUser}) != null) {
            return;
        }
        String uid = NovelUtility.getUid();
        if (AppContextHolder.getAppContext() != null && !TextUtils.isEmpty(uid)) {
            SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences(spName, 0).edit();
            // The previous task entries are always read from pref_new_user, whatever spName is.
            // They are then written into spName.
            JSONObject oldReadTaskInfo = getUserTaskInfo("pref_new_user", "read");
            JSONObject oldTTsTaskInfo = getUserTaskInfo("pref_new_user", "tts");
            JSONObject json = new JSONObject();
            try {
                // Only the other task type survives. Saving "read" keeps an existing "tts" entry,
                // and saving "tts" keeps "read". A taskType that is neither keeps no old entry.
                if (oldTTsTaskInfo != null && TextUtils.equals(taskType, "read")) {
                    json.put("tts", oldTTsTaskInfo);
                } else if (oldReadTaskInfo != null && TextUtils.equals(taskType, "tts")) {
                    json.put("read", oldReadTaskInfo);
                }
                json.put(taskType, newUserInfo.toString());
                json.put("is_new_user", isNewUser);
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", "set task sp error:" + e.getMessage());
            }
            // If a put failed above, the partly filled JSON is still written. This replaces the
            // uid's previous value.
            editor.putString(uid, json.toString());
            editor.apply();
        }
    }

    /**
     * Returns null when there is no app context, no uid or no stored string. It also returns null
     * when the JSON cannot be parsed or lacks taskType, because those exceptions are caught and
     * only logged.
     */
    public static JSONObject getUserTaskInfo(String spName, String taskType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(48859, null, spName, taskType);
            if (result != null) {
                return (JSONObject) result.objValue;
            }
        }
        JSONObject readInfo = null;
        String uid = NovelUtility.getUid();
        if (AppContextHolder.getAppContext() != null && !TextUtils.isEmpty(uid)) {
            SharedPreferences preferences = AppContextHolder.getAppContext().getSharedPreferences(spName, 0);
            String readTaskJson = preferences.getString(uid, "");
            try {
                if (!TextUtils.isEmpty(readTaskJson)) {
                    JSONObject json = new JSONObject(readTaskJson);
                    // The task entry is stored as a JSON string inside the outer object, so it is
                    // read as a string and parsed a second time.
                    readInfo = new JSONObject(json.getString(taskType));
                }
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", "get task sp error:" + e.getMessage());
            }
        }
        return readInfo;
    }

    /**
     * Defaults to true. A user who is not logged in always counts as new.
     */
    public static boolean isNewUser() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48855, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isNewUser = true;
        boolean isLogin = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin();
        if (isLogin && AppContextHolder.getAppContext() != null) {
            SharedPreferences preferences = AppContextHolder.getAppContext().getSharedPreferences("pref_new_user", 0);
            String readTaskJson = preferences.getString(NovelUtility.getUid(), "");
            try {
                // An empty stored string makes this constructor throw. The catch then leaves
                // isNewUser true, as it does when the is_new_user key is missing.
                JSONObject json = new JSONObject(readTaskJson);
                isNewUser = json.optBoolean("is_new_user", true);
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", "get read task sp error:" + e.getMessage());
            }
        }
        return isNewUser;
    }

    public static void markPresetNovel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48856, null) != null) {
            return;
        }
        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("novel_one_time_flags", 0).edit();
        editor.putBoolean("has_preset_novel", true);
        editor.apply();
    }

    /**
     * False until markPresetNovel() has run once. The flag is never cleared here.
     */
    public static boolean hasPresetNovel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48857, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences("novel_one_time_flags", 0);
        return sp.getBoolean("has_preset_novel", false);
    }

    public static void saveSyncResult(JSONObject result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48860, null, result) != null) {
            return;
        }
        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("pref_new_user", 0).edit();
        // A null result is stored as an empty string. getSyncResult() turns that back into null,
        // so saving null clears the previous result.
        if (result == null) {
            editor.putString("sync_result", "");
        } else {
            editor.putString("sync_result", result.toString());
        }
        editor.apply();
    }

    /**
     * Returns null when nothing is stored, the stored value is empty or it fails to parse as JSON.
     */
    public static JSONObject getSyncResult() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(48858, null);
            if (interceptResult != null) {
                return (JSONObject) interceptResult.objValue;
            }
        }
        SharedPreferences sp = AppContextHolder.getAppContext().getSharedPreferences("pref_new_user", 0);
        String result = sp.getString("sync_result", "");
        if (!TextUtils.isEmpty(result)) {
            try {
                return new JSONObject(result);
            } catch (Exception e) {
                NovelLog.e("NovelSharedPrefHelper", e.getMessage());
            }
        }
        return null;
    }
}
