/*
 * Handles messages for a SettingActivity, keyed on msg.what. Code 1559 syncs the wake-up switch
 * and its hint text, 1571 may schedule a wake-up stop, and 1558 and 1572 close the activity; any
 * other code is ignored. Codes 1558 and 1571 act only when ActivityTaskManager reports the
 * activity, looked up by its hash code, as on top.
 */
package com.baidu.mms.voicesearch.voice;

import android.os.Handler;
import android.os.Message;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpMiddleWareManager;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.ActivityTaskManager;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public class SettingMessageHandler extends Handler {
    public static Interceptable $ic;
    public final SettingActivity settingActivity;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the
     * constructing thread.
     */
    public SettingMessageHandler(SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29342, this, msg) == null) {
            switch (msg.what) {
                case 1559:
                    // Skips the whole update when the activity has no wake-up switch view.
                    if (SettingActivity.getWakeupSetting(settingActivity) != null) {
                        boolean isSettingOn = TakeSampleUtil.isWakeupSwitchOn();
                        SettingActivity.getWakeupSetting(settingActivity).setChecked(isSettingOn);
                        // The hint follows the switch state just set: the stored wakeup_on_hint or
                        // wakeup_off_hint preference, with a string resource passed as the
                        // default.
                        if (SettingActivity.getWakeupSetting(
                                this.settingActivity).isChecked()) {
                            SettingActivity.setHintText(this.settingActivity,
                                    SharedPreferenceUtil.getDataFromSharedPreference(this.settingActivity,
                                            "wakeup_on_hint", this.settingActivity.getResources()
                                                    .getString(VoiceResources.StringIds.mms_voice_wakeup_on_hint)));
                        } else {
                            SettingActivity.setHintText(this.settingActivity,
                                    SharedPreferenceUtil.getDataFromSharedPreference(this.settingActivity,
                                            "wakeup_off_hint", this.settingActivity.getResources()
                                                    .getString(VoiceResources.StringIds.mms_voice_wakeup_no_permission)));
                        }
                        // The activity's stored hint is then copied onto the switch view.
                        SettingActivity.getWakeupSetting(this.settingActivity).
                            setHintText(SettingActivity.getHintText(this.settingActivity));
                        return;
                    }
                    return;
                case 1572:
                    // Finishes unconditionally, unlike 1558.
                    this.settingActivity.finish();
                    return;
                case 1571:
                    if (ActivityTaskManager.INSTANCE.isActivityTop(this.settingActivity.hashCode()) &&
                            !TakeSampleUtil.isSettingEnabled(this.settingActivity)) {
                        VoiceWakeUpMiddleWareManager.getInstance().scheduleStopWakeUp();
                        return;
                    }
                    return;
                case 1558:
                    if (ActivityTaskManager.INSTANCE.isActivityTop(this.settingActivity.hashCode())) {
                        this.settingActivity.finish();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
