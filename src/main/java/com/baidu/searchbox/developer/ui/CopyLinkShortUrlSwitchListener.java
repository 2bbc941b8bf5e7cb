/*
 * Saves a debug checkbox's state in the app's default shared preferences under
 * "KEY_ON_COPY_LINK_SHORT_URL_SWITCH", with one write on each toggle.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class CopyLinkShortUrlSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public CopyLinkShortUrlSwitchListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // When the interceptor returns non-null, the stored preference keeps its old value.
        if (interceptable != null && interceptable.invokeLZ(46705, this, buttonView, isChecked) != null) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.mContext.getApplicationContext()).edit();
        editor.putBoolean("KEY_ON_COPY_LINK_SHORT_URL_SWITCH", isChecked);
        // commit writes to storage before it returns, so the new value is persisted by the time
        // the handler ends.
        editor.commit();
    }
}
