/*
 * Radio-group listener that switches the suggestion URL: the checked button id picks the online,
 * debug or manually entered string from the activity. A candidate passing a simple check replaces
 * the static VoiceUrls.suggestUrl and updates the label. Unlike the resource URL listener, it does
 * not touch stored preferences.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mms.voicesearch.voice.utils.VoiceUrls;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public class SugUrlRadioListener implements RadioGroup.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public SugUrlRadioListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(27846, this, radioGroup, i) == null) {
            // Stays empty for an id matching none of the three buttons, which makes the check
            // below fail.
            String str = "";
            if (i == VoiceResources.ViewIds.mms_voice_id_debug_sug_radioOnline) {
                str = DebugSettingActivity.getSugOnlineUrl(this.activity);
            } else if (i == VoiceResources.ViewIds.mms_voice_id_debug_sug_radioOffline) {
                str = DebugSettingActivity.getSugDebugUrl(this.activity);
            } else if (i == VoiceResources.ViewIds.mms_voice_id_debug_sug_radioManualInput) {
                str = DebugSettingActivity.getInputSugUrl(this.activity);
            }
            if (str.length() <= 10 || !str.contains("http")) {
                Toast.makeText(this.activity, "无效sug url地址，切换失败", Toast.LENGTH_SHORT).show();
            } else {
                VoiceUrls.suggestUrl = str;
                DebugSettingActivity.getSugUrlText(this.activity).setText(VoiceUrls.suggestUrl);
                // Suppresses the success toast until the activity reports itself initialized, so
                // selections applied earlier change the URL silently.
                if (DebugSettingActivity.getInitialized(this.activity)) {
                    Toast.makeText(this.activity, "切换 sug url成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
