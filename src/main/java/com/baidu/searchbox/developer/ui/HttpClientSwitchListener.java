/*
 * Checkbox listener that stores its checked state as KEY_HTTP_CLIENT_SWITCH in the app's default
 * shared preferences; the handler changes nothing else, so the setting matters only to code that
 * reads the key.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

/**
 * 设置http框架开关
 */
public class HttpClientSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public HttpClientSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable returns a result.
        if (interceptable == null || interceptable.invokeLZ(46649, this, buttonView, isChecked) == null) {
            // The application context gives the same app-wide default preference file whichever
            // context the panel holds.
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_HTTP_CLIENT_SWITCH", isChecked);
            // commit writes synchronously, so the new value is stored before the handler returns.
            editor.commit();
        }
    }
}
