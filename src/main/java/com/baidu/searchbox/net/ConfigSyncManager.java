/*
 * Maps server-sent configuration items onto local string preferences. The static block registers
 * each (kind, key) pair, which maps "kind_key" to a preference name and records each kind once in
 * keyNames. appendVersions adds a "<kind>_v" field holding the last stored version of each kind to
 * an outgoing JSON object. applyConfigUpdate stores a new version for a registered kind and copies
 * each JSON field whose "kind_key" is registered into its mapped preference. getString, getInt and
 * getLong read those preferences back.
 */
package com.baidu.searchbox.net;

import android.text.TextUtils;

import com.baidu.searchbox.net.handler.ExtraCommandHandler;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSyncManager {
    /**
     * Optional interceptor. When it is non-null, each method passes it a fixed number and its
     * arguments, and a non-null InterceptResult replaces the method's normal body and return
     * value.
     */
    public static Interceptable $ic;
    /**
     * Kinds in first-registration order, with no duplicates. This list sets which "_v" fields
     * appendVersions writes and in what order, and applyConfigUpdate ignores any item whose kind
     * is missing from it.
     */
    public static ArrayList<String> keyNames = new ArrayList();
    /**
     * Maps the composite "kind_key" string to the preference name that stores its value. Only the
     * first registration of a composite key is kept, so a later duplicate never overwrites it.
     */
    public static HashMap<String, String> keyMap = new HashMap();

    static {
        // Registration order here fixes the order of kinds in keyNames. For example, "safeweb" is
        // added once on this call, and its four later calls only add keyMap entries.
        register("safeweb", "time", "config_preferkey_safeweb_time");
        register("safeweb", "safeweb_install_weishi", "config_preferkey_safeweb_safeweb_install_weishi");
        register("safeweb", "safeweb_update_weishi", "config_preferkey_safeweb_safeweb_update_weishi");
        register("safeweb", "safeweb_open_pay_guard", "config_preferkey_safeweb_safeweb_open_pay_guard");
        register("safeweb", "safeweb_pay_guard_working", "config_preferkey_safeweb_safeweb_pay_guard_working");
        register("share", "iconurl", "config_share_url");
        register("imgsearch", "host", "config_preferkey_imagesearch_host");
        register("accountshare", "relstime", "config_preferkey_account_restart_share_time");
        register("search_da", "interval", "config_search_da_interval");
        register("video_frame", "action_home", "config_preferkey_video_home_button_action");
        register("video_frame", "action_search", "config_preferkey_video_search_button_action");
        register("voice_document", "guide", "pref_voice_document_guide");
        register("voice_document", "feedback", "pref_voice_document_feedback");
        register("life_se", "command", "prefpref_life_se_command");
        register("life_se", "switch", "prefpref_life_se_switch");
        register("life_point", "switch", "pref_life_point_switch");
        register("life_point", "command", "pref_life_point_action");
        register("contact", "limit", "pref_sociality_limit");
        register("contact", "interval", "pref_sociality_interval");
        register("baiduhao", "command", "pref_user_baiduhao_command");
        register("baiduhao", "switch", "pref_user_baiduhao_switch");
        register("baiduhao", "name", "pref_user_baiduhao_name");
        register("star", "star_search", "pref_star_search_command");
        register("star", "star_square", "pref_star_square_command");
        register("star", "star_switch", "pref_star_switch_key");
        register("his_blacklist", "csrc", "his_blacklist_data_list");
        register("push_interval", "push_interval", "pref_push_interval");
        register("personal_level", "switch", "pref_personal_level_switch");
        register("personal_level", "command", "pref_personal_level_action");
        register("weather", "interval", "pref_weather_fresh_interval");
        register("thplogin", "switch", "pref_third_login_separate_switch");
        register("free_wifi", "detection_interval_min", "pref_wifi_detection_interval_min");
        register("free_wifi", "supernatant_start_time", "pref_wifi_supernatant_start_time");
        register("free_wifi", "supernatant_end_time", "pref_wifi_supernatant_end_time");
        register("free_wifi", "supernatant_count", "pref_wifi_supernatant_count");
        register("free_wifi", "supernatant_interval", "pref_wifi_supernatant_interval");
        register("free_wifi", "notification_start_time", "pref_wifi_notification_start_time");
        register("free_wifi", "notification_end_time", "pref_wifi_notification_end_time");
        register("free_wifi", "notification_count", "pref_wifi_notification_count");
        register("free_wifi", "notification_interval", "pref_wifi_notification_interval");
        register("free_wifi", "stable_wifi_length", "pref_wifi_stable_wifi_length");
        register("share_panel", "icon_list", "pref_share_panel_icon_list");
        register("share_panel", "screen_shot_conf", "pref_share_panel_screen_shot_conf");
        register("video_search_scheme", "switch", "pref_video_search_switch");
        register("video_search_scheme", "scheme", "pref_video_search_scheme");
        register("setheadicon", "interval", "account_head_icon_interval");
        register("setheadicon", "title", "account_head_icon_title");
        register("setheadicon", "tips", "account_head_icon_tips");
        register("setheadicon", "profile", "account_head_icon_profile");
        register("setheadicon", "comment", "account_head_icon_comment");
        register("cmtnumdyn", "dynamic_type", "cmtnumdyn_key_dynamic_type");
        register("cmtnumdyn", "min_comment_num", "cmtnumdyn_key_min_comment_num");
        register("cmtnumdyn", "life_time", "cmtnumdyn_key_life_time");
        register("cmtboxdyn", "dynamic_type", "cmtboxdyn_key_dynamic_type");
        register("cmtboxdyn", "times", "cmtboxdyn_key_times");
        register("cmtboxdyn", "day_range", "cmtboxdyn_key_day_range");
        register("cmtboxdyn", "life_time", "cmtboxdyn_key_life_time");
        register("multimode_wlist", "wlist", "pref_sharebike_wlist");
        register("video_tab_guide", "feed", "pref_video_tab_guide_feed");
        register("video_tab_guide", "video", "pref_video_tab_guide_video");
    }

    /**
     * Records kind in keyNames if it is new, then maps buildPrefKey(kind, key) to preferKey. For
     * example, register("share", "iconurl", "config_share_url") adds "share" and maps
     * "share_iconurl" to "config_share_url".
     */
    private static void register(String kind, String key, String preferKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(32528, null, kind, key, preferKey) != null) {
            return;
        }
        if (!keyNames.contains(kind)) {
            keyNames.add(kind);
        }
        String prefKey = buildPrefKey(kind, key);
        // The empty check only matters if the interceptor returns an empty key. containsKey keeps
        // the first mapping when the same pair is registered twice.
        if (!TextUtils.isEmpty(prefKey) && !keyMap.containsKey(prefKey)) {
            keyMap.put(prefKey, preferKey);
        }
    }

    /**
     * Joins kind and key with an underscore, for example ("weather", "interval") gives
     * "weather_interval". A null argument is written as the text "null" by Java string
     * concatenation.
     */
    private static String buildPrefKey(String kind, String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(32530, null, kind, key);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return kind + "_" + key;
    }

    /**
     * Names the preference that holds a kind's last applied version, for example "share" gives
     * "share_version_extra_preferce". A null or empty kind gives "".
     */
    private static String versionPrefKey(String kind) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(32535, null, kind);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return TextUtils.isEmpty(kind) ? "" : kind + "_version_extra_preferce";
    }

    /**
     * Adds nothing when jdata is null. Otherwise, for each registered kind it puts "<kind>_v" with
     * the stored version, or "0" if none was ever stored. For example, after applyConfigUpdate
     * stored "12" for "weather", the object gains "weather_v":"12". A failing put is printed and
     * the loop moves on to the next kind.
     */
    public static void appendVersions(JSONObject jdata) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32531, null, jdata) != null) {
            return;
        }
        if (jdata != null) {
            for (int i = 0; i < keyNames.size(); i++) {
                String kind = keyNames.get(i);
                if (!TextUtils.isEmpty(kind)) {
                    String version = PreferenceUtils2.getString(versionPrefKey(kind), "0");
                    try {
                        jdata.put(kind + "_v", version);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads a preference by its stored name, such as a value from keyMap. getInt and getLong go
     * through this method, so an interceptor answer here also feeds them.
     */
    public static String getString(String prefKey, String defaultVal) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(32534, null, prefKey, defaultVal);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return PreferenceUtils2.getString(prefKey, defaultVal);
    }

    /**
     * A missing or empty preference returns defaultVal. Otherwise the text is parsed, so "30"
     * gives 30, and non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    public static int getInt(String prefKey, int defaultVal) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(32532, null, prefKey, defaultVal);
            if (result != null) {
                return result.intValue;
            }
        }
        // Reading with "" as the default lets a missing preference be told apart and fall through
        // to defaultVal.
        String str = getString(prefKey, "");
        if (!TextUtils.isEmpty(str)) {
            return Integer.parseInt(str);
        }
        return defaultVal;
    }

    /**
     * Works like getInt but uses Long.parseLong. Empty or missing text returns defaultVal, and
     * non-numeric text throws NumberFormatException.
     */
    public static long getLong(String prefKey, long defaultVal) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(32533, null, new Object[]{prefKey, defaultVal});
            if (result != null) {
                return result.longValue;
            }
        }
        String str = getString(prefKey, "");
        if (!TextUtils.isEmpty(str)) {
            return Long.parseLong(str);
        }
        return defaultVal;
    }

    /**
     * Acts only when version and content are non-empty and the kind is registered. For example,
     * kind "weather" with content {"interval":"60","x":"1"} sets pref_weather_fresh_interval to
     * "60" and skips "x", because "weather_x" has no mapping.
     */
    public static void applyConfigUpdate(ExtraCommandHandler.VersionedItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32529, null, item) != null) {
            return;
        }
        if (item != null) {
            String content = item.getContent();
            String version = item.getVersion();
            String kind = item.getType();
            if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(content) && keyNames.contains(kind)) {
                // The version is saved before the content is parsed. Malformed content therefore
                // still records the new version, which appendVersions will report later.
                PreferenceUtils2.setString(versionPrefKey(kind), version);
                try {
                    // A JSONException from parsing or from getString stops the remaining keys, but
                    // values already written in earlier iterations stay written.
                    JSONObject jextra = new JSONObject(content);
                    Iterator<String> it = jextra.keys();
                    while (it != null && it.hasNext()) {
                        String key = it.next();
                        if (!TextUtils.isEmpty(key)) {
                            String pref = keyMap.get(buildPrefKey(kind, key));
                            if (!TextUtils.isEmpty(pref)) {
                                // org.json getString turns non-string values such as numbers or
                                // booleans into their text form, so every mapped preference is
                                // stored as a string.
                                PreferenceUtils2.setString(pref, jextra.getString(key));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
