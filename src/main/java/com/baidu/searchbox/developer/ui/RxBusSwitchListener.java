/*
 * Mirrors a debug checkbox into the default shared preferences, storing its state under
 * "KEY_RX_BUS_SWITCH" on each change.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class RxBusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public RxBusSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46673, this, buttonView, isChecked) != null) {
            // When the interceptor returns non-null, the preference is not written.
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("KEY_RX_BUS_SWITCH", isChecked);
        // commit stores the value before the handler returns.
        editor.commit();
    }
}
