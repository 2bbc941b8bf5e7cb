/*
 * Stores the battery monitor switch state in the default shared preferences and starts or stops
 * the battery monitor through AppInitializer to match it.
 */
package com.baidu.searchbox.developer;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.searchbox.AppInitializer;

public class BatteryMonitorToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AboutSettingsActivity activity;

    public BatteryMonitorToggleListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on commits the flag and then starts the monitor. Turning it off stops
        // the monitor and then commits, so the two branches run the same steps in opposite order.
        if (isChecked) {
            PreferenceManager.getDefaultSharedPreferences(buttonView.getContext()).edit()
                    .putBoolean("key_switch_battery_monitor_service", isChecked).commit();
            AppInitializer.startBatteryMonitor();
        } else {
            AppInitializer.stopBatteryMonitor();
            PreferenceManager.getDefaultSharedPreferences(buttonView.getContext()).edit()
                    .putBoolean("key_switch_battery_monitor_service", isChecked).commit();
        }
   }
}
