/*
 * Stores a debug checkbox's checked state as a boolean under "OPEN_URL_WITH_PRESEARCH_RD" in the
 * default shared preferences on every toggle.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class PresearchRdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public PresearchRdSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46699, this, buttonView, isChecked) != null) {
            // A non-null interceptor result leaves the stored value unchanged.
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("OPEN_URL_WITH_PRESEARCH_RD", isChecked);
        // commit waits for the write to finish instead of applying it in the background.
        editor.commit();
    }
}
