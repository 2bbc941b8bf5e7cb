/*
 * When the debug switch is toggled, saves its state under KEY_CLOSE_HTTPDNS_URL in shared
 * preferences and mirrors it into the DebugSettingActivity field.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.widget.CompoundButton;

import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.titan.runtime.Interceptable;

public class HttpDnsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugSettingActivity activity;

    public HttpDnsToggleListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(27854, this, compoundButton, z) == null) {
            // Persisting first keeps the choice across restarts. The in-memory copy is updated
            // right after.
            SharedPreferenceUtil.saveDataToSharedPreference(this.activity.getApplicationContext(), "KEY_CLOSE_HTTPDNS_URL", z);
            DebugSettingActivity.setHttpDnsChecked(this.activity, z);
        }
    }
}
