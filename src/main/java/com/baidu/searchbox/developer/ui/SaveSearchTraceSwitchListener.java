/*
 * Saves a debug checkbox's state under "KEY_SAVE_SEARCH_TRACE_SWITCH" in the default shared
 * preferences, with one write per toggle.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class SaveSearchTraceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public SaveSearchTraceSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46709, this, buttonView, isChecked) != null) {
            // The body runs only when the interceptor is absent or returns null.
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        // The boolean follows the box directly: checked stores true and unchecked stores false.
        editor.putBoolean("KEY_SAVE_SEARCH_TRACE_SWITCH", isChecked);
        // commit is synchronous, so the value is persisted when this call returns.
        editor.commit();
    }
}
