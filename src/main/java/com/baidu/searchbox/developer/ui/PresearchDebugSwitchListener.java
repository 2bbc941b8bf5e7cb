/*
 * Saves a debug checkbox's state under "OPEN_URL_WITH_PRESEARCH_DEBUG" in the default shared
 * preferences each time it changes.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class PresearchDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public PresearchDebugSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46703, this, buttonView, isChecked) != null) {
            // A non-null interceptor result returns before any preference is touched.
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("OPEN_URL_WITH_PRESEARCH_DEBUG", isChecked);
        // commit writes synchronously on the calling thread and returns only after the value is
        // stored.
        editor.commit();
    }
}
