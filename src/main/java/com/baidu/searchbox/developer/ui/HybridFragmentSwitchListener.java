/*
 * Saves the switch state under KEY_HYBRID_FRAGMENT_SWITCH in the default shared preferences each
 * time the switch is toggled, writing it synchronously.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class HybridFragmentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public HybridFragmentSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // If the static interceptor returns non-null, nothing is written.
        if (interceptable != null && interceptable.invokeLZ(46723, this, buttonView, isChecked) != null) {
            return;
        }
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(host.mContext.getApplicationContext()).edit();
        edit.putBoolean("KEY_HYBRID_FRAGMENT_SWITCH", isChecked);
        // commit finishes the write before returning, so a read right after the toggle sees the
        // new value.
        edit.commit();
    }
}
