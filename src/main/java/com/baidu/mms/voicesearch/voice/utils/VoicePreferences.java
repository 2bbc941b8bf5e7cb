/*
 * Keeps voice settings in one private preferences store reached through a lazily created
 * singleton, with typed getters and putters plus named accessors for specific keys. Each put
 * method stages its value on one shared editor and applies it at once, so changes are saved
 * asynchronously without a separate commit call.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 语音配置缓存。
 */

public class VoicePreferences {

    public SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every put, so pending edits from all callers
     * go through the same editor.
     */
    public SharedPreferences.Editor editor;

    public static VoicePreferences instance = null;


    private VoicePreferences(Context context) {
        prefs = context.getSharedPreferences("voicesearch_sdk_old_sp_confs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    public static VoicePreferences getInstance(Context context) {

        // The null check and the creation share one lock, so concurrent first callers get the same
        // instance; later calls ignore the context passed in.
        synchronized (VoicePreferences.class) {
            if (VoicePreferences.instance == null) {
                VoicePreferences.instance = new VoicePreferences(context);
            }

            return VoicePreferences.instance;
        }
    }


    public void putString(String key, String value) {
        editor.putString(key, value);
        commit();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int val) {
        editor.putInt(key, val);
        commit();
    }

    public int getReserved() {
        // Always returns 0 and reads nothing from the store.
        return 0;
    }

    public void commit() {
        // apply updates the in-memory values at once and writes them to disk in the background,
        // reporting no failure to the caller.
        editor.apply();
    }

    public void putLong(String key, long val) {
        editor.putLong(key, val);
        commit();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putBoolean(String k, boolean val) {
        editor.putBoolean(k, val);
        commit();
    }

    public boolean getBoolean(String k, boolean def) {
        return prefs.getBoolean(k, def);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        commit();
    }

    public int getVoiceHintSwitch() {
        // An unset switch reads as 1.
        return getInt("vocie_hint_switch", 1);
    }

    public void setCachedVersion(String cachedVersion) {
        putString("cachedVersion", cachedVersion);
    }

    public String getCachedVersion() {
        return getString("cachedVersion");
    }

    public void setFirstTimeInVoice(long lFirstTimeInVoice) {
        putLong("first_time_in_voice", lFirstTimeInVoice);
    }

    public long getFirstTimeInVoice() {
        // Reads 0 when no time has been stored.
        return getLong("first_time_in_voice", 0);
    }

    public void setSuggestionPullTime(long pullTime) {
        putLong("key_pull_get_suggestion_data_time", pullTime);
    }

    public long getSuggestionPullTime() {
        return getLong("key_pull_get_suggestion_data_time", 0);
    }


    public void setHasUsedVoiceRecog(boolean hasUsedVoiceRecog) {
        putBoolean("key_has_used_voice_recog", hasUsedVoiceRecog);
    }

    public void setExpire(long expire) {
        putLong("expire", expire);
    }

    public long getExpire() {

        // Defaults to 4000, computed as 1000 times 4, when no expiry is stored.
        return getLong("expire", 1000 * 4);
    }

    public void setTipsTitle(String title) {
        putString("key_tips_title", title);
    }

    public String getTipsTitle() {

        return getString("key_tips_title");
    }

    public void setRecordGuideSign(long recordGuideSign) {
        putLong("record_guide_sign", recordGuideSign);
    }

    public void setLayoutSign(String layoutSign) {
        putString("layout_sign", layoutSign);
    }

    public String getLayoutSign() {
        return getStringWithOneDefault("layout_sign");
    }

    public String getStringWithOneDefault(String key) {
        // Unlike getString, a missing key reads as "1"; the layout-sign and enable-option getters
        // rely on this default.
        return prefs.getString(key, "1");
    }

    public void setEnableOption(String enableOption) {
        putString("enable_option", enableOption);
    }

    public String getEnableOption() {
        return getStringWithOneDefault("enable_option");
    }

    public void setEnableOptionLang(String enableOptionLang) {
        putString("enable_option_lang", enableOptionLang);
    }
}
