/*
 * Checkbox listener that stores its checked state as KEY_HTTP_STATISTIC_SWITCH in the app's
 * default shared preferences; nothing else changes here, so the setting matters only to code that
 * later reads that key.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

/**
 * http框架统计开关
 */
public class HttpStatisticSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public HttpStatisticSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable returns a result.
        if (interceptable == null || interceptable.invokeLZ(46651, this, buttonView, isChecked) == null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_HTTP_STATISTIC_SWITCH", isChecked);
            // commit writes synchronously, so the value is stored before the handler returns.
            editor.commit();
        }
    }
}
