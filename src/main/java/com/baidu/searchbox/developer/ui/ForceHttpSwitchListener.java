/*
 * Saves the switch state under KEY_FORCE_HTTP in the default shared preferences on every change
 * and writes it synchronously, so the stored flag follows the switch.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class ForceHttpSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public ForceHttpSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result leaves the stored flag unchanged.
        if (interceptable != null && interceptable.invokeLZ(46717, this, buttonView, isChecked) != null) {
            return;
        }
        // The preferences come from the application context of the host panel's mContext.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                this.host.mContext.getApplicationContext()).edit();
        edit.putBoolean("KEY_FORCE_HTTP", isChecked);
        edit.commit();
    }
}
