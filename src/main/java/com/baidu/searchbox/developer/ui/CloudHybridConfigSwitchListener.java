/*
 * Checked-change handler that saves the switch state as a boolean under
 * KEY_USE_CLOUD_HYBRID_CONFIG in the default shared preferences, each time the switch changes.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class CloudHybridConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public CloudHybridConfigSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // A non-null result from the static interceptor skips the write, so the stored flag keeps
        // its previous value.
        if (interceptable != null && interceptable.invokeLZ(46725, this, buttonView, isChecked) != null) {
            return;
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                host.mContext.getApplicationContext()).edit();
        edit.putBoolean("KEY_USE_CLOUD_HYBRID_CONFIG", isChecked);
        // commit writes synchronously, so the flag is stored before the handler returns.
        edit.commit();
    }
}
