package com.baidu.searchbox.developer.ui;

import android.widget.CompoundButton;

import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.titan.runtime.Interceptable;

/**
 * Writes the "dev_settings" switch to the default preferences, where DebugLogSetup reads it.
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
        DefaultPrefs.getInstance().putBoolean("dev_settings", isChecked);
    }
}
