/*
 * Radio-group listener that switches the resource sync URL: the checked button id selects one of
 * four candidate strings from the activity. A candidate that passes a simple check replaces the
 * static VoiceUrls.syncUrl and the label; on either outcome the stored expiry is then set to 0.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceUrls;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public class ResUrlRadioListener implements RadioGroup.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public ResUrlRadioListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(27838, this, radioGroup, i) == null) {
            // An id that matches no button leaves this empty, so it fails the check below.
            String str = "";
            if (i == VoiceResources.ViewIds.mms_voice_id_debug_res_radioOnline) {
                str = DebugSettingActivity.getResOnlineUrl(this.activity);
            } else if (i == VoiceResources.ViewIds.mms_voice_id_debug_res_radioOffline) {
                str = DebugSettingActivity.getResOfflineUrl(this.activity);
            } else if (i == VoiceResources.ViewIds.mms_voice_id_debug_res_radioManualInput) {
                str = DebugSettingActivity.getResManualUrl(this.activity);
            } else if (i == VoiceResources.ViewIds.mms_voice_id_debug_res_radioFileInput) {
                str = DebugSettingActivity.getResFileContent(this.activity);
            }
            if (str.length() <= 10 || !str.contains("http")) {
                Toast.makeText(this.activity, "无效res url地址，切换失败", Toast.LENGTH_SHORT).show();
            } else {
                VoiceUrls.syncUrl = str;
                DebugSettingActivity.getResUrlText(this.activity).setText(VoiceUrls.syncUrl);
                // The success toast appears only once the activity reports itself initialized, so
                // a selection applied before then updates without a message.
                if (DebugSettingActivity.getInitialized(this.activity)) {
                    Toast.makeText(this.activity, "切换 res url成功", Toast.LENGTH_SHORT).show();
                }
            }
            // Sits outside the if/else, so it runs for both accepted and rejected URLs.
            VoicePreferences.getInstance(this.activity).setExpire(0L);
        }
    }
}
