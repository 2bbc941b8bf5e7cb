/*
 * Checkbox listener that keeps the HttpDNS choice in two places: it persists the state as
 * KEY_HTTP_DNS_SWITCH in default shared preferences and passes the same value to the default
 * HttpManager, so it takes effect without a restart.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * httpdns 开关
 */
public class HttpDnsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public HttpDnsSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable returns a result.
        if (interceptable == null || interceptable.invokeLZ(46653, this, buttonView, isChecked) == null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_HTTP_DNS_SWITCH", isChecked);
            // Committed synchronously before HttpManager is updated, so the stored value is
            // written even if that call fails.
            editor.commit();
            // 同步HttpDNS开关到HttpManager
            HttpManager.getDefault(owner.mContext).setHttpDnsEnable(isChecked);
        }
    }
}
