/*
 * Writes a debug checkbox's checked state under "OPEN_URL_WITH_SEARCH_BROWSER" in the default
 * shared preferences each time the box flips.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class SearchBrowserSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public SearchBrowserSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46695, this, buttonView, isChecked) != null) {
            // A non-null interceptor result returns before any write.
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("OPEN_URL_WITH_SEARCH_BROWSER", isChecked);
        // commit blocks until the write completes, so the value is stored when the handler ends.
        editor.commit();
    }
}
