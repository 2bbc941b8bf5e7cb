/*
 * Looks up two A/B test switches through AbTestManager with the VoiceSearchManager application
 * context: one decides whether the voice icon is shown, the other whether short clicks on it are
 * enabled, and each passes false as the fallback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings;

import com.baidu.abtest.AbTestManager;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;

public class VoiceSwitchConfig {
    /**
     * @return whether the voice icon is shown
     */
    public static boolean isVoiceIconShown() {
        return AbTestManager.getInstance(VoiceSearchManager.
                getApplicationContext()).getSwitch("voice_icon_show", false);
    }

    /**
     * 语音icon短按开关
     * @return 开关是否开启
     */
    public static boolean isVoiceShortClickEnabled() {
        return AbTestManager.
                getInstance(VoiceSearchManager.getApplicationContext()).getSwitch("voice_short_click", false);
    }
}
