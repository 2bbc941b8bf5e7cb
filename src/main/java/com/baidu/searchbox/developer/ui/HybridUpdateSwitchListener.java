/*
 * Stores a debug checkbox's state under "KEY_DISABLE_HYBRID_UPDATE_SWITCH" in the default shared
 * preferences each time the box flips.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class HybridUpdateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public HybridUpdateSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46715, this, buttonView, isChecked) != null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        // The key names the disabling action, so checking the box sets the disable flag to true
        // and unchecking sets it to false.
        editor.putBoolean("KEY_DISABLE_HYBRID_UPDATE_SWITCH", isChecked);
        // The commit is synchronous, so the value is on disk when the handler returns.
        editor.commit();
    }
}
