/*
 * Reads and writes two shared-preference values through SharedPreferenceUtil: the TTS switch, read
 * with true as its default, and its hint text, read with an empty default.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings;

import android.content.Context;

import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;

/**
 * 语音设置项: 识别结果的语音播报开关和它的提示语 (提示语由服务端在资源同步时下发)
 */
public class SettingsManager {
    private static final String KEY_TTS_SWITCH = "tts_switch";
    private static final String KEY_TTS_SWITCH_HINT = "tts_switch_hint";

    /**
     * Eager singleton with no state of its own; every call goes straight to preferences.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return 语音播报开关是否打开
     */
    public boolean isNeedBroadcast(Context context) {
        return SharedPreferenceUtil.getDataFromSharedPreference(context, KEY_TTS_SWITCH, true);
    }

    public void setTtsEnabled(Context context, boolean enabled) {
        SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_TTS_SWITCH, enabled);
    }

    public String getTtsHintText(Context context) {
        return SharedPreferenceUtil.getDataFromSharedPreference(context, KEY_TTS_SWITCH_HINT, "");
    }

    public void saveTtsSwitchHint(Context context, String hint) {
        // A null hint is stored as empty, so getTtsHintText returns empty rather than null for it.
        SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_TTS_SWITCH_HINT, hint == null ? "" : hint);
    }
}
