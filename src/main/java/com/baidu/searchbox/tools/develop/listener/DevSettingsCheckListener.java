/*
 * Persists the developer-settings checkbox. Each toggle writes the new checked state to the
 * dev_settings preference, which DevSettingsPanel reads back, defaulting to false, when it builds
 * the checkbox.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.widget.CompoundButton;

import com.baidu.searchbox.config.DefaultPrefs;

public class DevSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DevSettingsPanel panel;

    public DevSettingsCheckListener(DevSettingsPanel devSettingsPanel) {
        panel = devSettingsPanel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DefaultPrefs.getInstance().putBoolean("dev_settings", isChecked);
    }
}
