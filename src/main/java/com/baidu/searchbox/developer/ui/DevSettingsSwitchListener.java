package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.baidu.searchbox.settings.SettingsPreferenceHelper;
import com.baidu.titan.runtime.Interceptable;

/**
 * Unlike the other switches, this writes "dev_settings" through SettingsPreferenceHelper's store,
 * not the default SharedPreferences. Readers must use that store.
 */
public class DevSettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugBasicOpTab settings;

    public DevSettingsSwitchListener(DebugBasicOpTab settings2) {
        this.settings = settings2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46701, this, buttonView, isChecked) != null) {
            return;
        }
        SettingsPreferenceHelper.getPreferences().putBoolean("dev_settings", isChecked);
    }
}
