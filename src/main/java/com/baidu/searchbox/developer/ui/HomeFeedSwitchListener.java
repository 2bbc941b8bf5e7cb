/*
 * Mirrors a debug checkbox into the default shared preferences: each change stores the checked
 * state as a boolean under "KEY_HOME_FEED_SWITCH".
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class HomeFeedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public HomeFeedSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46675, this, buttonView, isChecked) != null) {
            return;
        }
        // Default preferences are per package, so the application context gives the same file that
        // other code gets from getDefaultSharedPreferences.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("KEY_HOME_FEED_SWITCH", isChecked);
        // commit blocks until the write finishes instead of queuing it.
        editor.commit();
    }
}
