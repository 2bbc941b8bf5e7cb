package com.baidu.searchbox.developer.ui;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.searchbox.AppInitializer;
import com.baidu.titan.runtime.Interceptable;

/**
 * Keeps the battery-monitor switch in step with a flag in the default shared preferences and with
 * the monitor itself. When the switch is turned on, the flag is saved before the monitor starts.
 * When it is turned off, the monitor stops before the flag is saved.
 */
public class BatteryMonitorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public BatteryMonitorSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46803, this, buttonView, isChecked) != null) {
            return;
        }
        // The application context is used, so the flag lands in the app-wide default preferences
        // file whichever screen hosts the switch. commit() writes synchronously on the calling UI
        // thread.
        if (isChecked) {
            PreferenceManager.getDefaultSharedPreferences(buttonView.getContext().getApplicationContext()).edit().putBoolean("key_switch_battery_monitor_service", isChecked).commit();
            AppInitializer.startBatteryMonitor();
            return;
        }
        AppInitializer.stopBatteryMonitor();
        PreferenceManager.getDefaultSharedPreferences(buttonView.getContext().getApplicationContext()).edit().putBoolean("key_switch_battery_monitor_service", isChecked).commit();
    }
}
