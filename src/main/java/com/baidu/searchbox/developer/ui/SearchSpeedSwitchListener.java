/*
 * Stores a debug checkbox's state as a boolean under "KEY_OPEN_SEARCH_SPEED_SWITCH" in the default
 * shared preferences on every change.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class SearchSpeedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public SearchSpeedSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46707, this, buttonView, isChecked) != null) {
            // When the interceptor returns non-null, the preference keeps its earlier value.
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("KEY_OPEN_SEARCH_SPEED_SWITCH", isChecked);
        // commit writes synchronously and returns only after the value reaches storage.
        editor.commit();
    }
}
