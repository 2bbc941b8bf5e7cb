/*
 * Saves the switch state under NOT_USE_SEARCHBOX_UA in the default shared preferences on every
 * toggle, with a synchronous commit.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

public class NotUseSearchboxUaSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public NotUseSearchboxUaSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46719, this, buttonView, isChecked) != null) {
            // When the interceptor returns non-null, the previous stored value stays.
            return;
        }
        // The key is a plain string here, unlike the KEY_-prefixed keys of the sibling switch
        // listeners, so readers must use this exact name.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(host.mContext.getApplicationContext()).edit();
        edit.putBoolean("NOT_USE_SEARCHBOX_UA", isChecked);
        edit.commit();
    }
}
