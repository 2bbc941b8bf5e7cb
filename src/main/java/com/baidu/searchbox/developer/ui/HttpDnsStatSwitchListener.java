/*
 * Checkbox listener that saves its state as KEY_HTTP_DNS_STAT_SWITCH and applies it at once:
 * checking gives the default HttpManager a new HttpDnsNetStat as its network-info recorder, and
 * unchecking passes null instead.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.stats.HttpDnsNetStat;
import com.baidu.titan.runtime.Interceptable;

/**
 * 设置HttpDns统计开关
 */
public class HttpDnsStatSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public HttpDnsStatSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable returns a result.
        if (interceptable == null || interceptable.invokeLZ(46655, this, buttonView, isChecked) == null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_HTTP_DNS_STAT_SWITCH", isChecked);
            // The preference is committed before the recorder changes, so the saved state is
            // written even if the HttpManager call throws.
            editor.commit();
            // 开启时设置网络信息记录器，关闭时移除
            if (isChecked) {
                // Each check builds a fresh HttpDnsNetStat instance.
                HttpManager.getDefault(owner.mContext).setNetworkInfoRecord(new HttpDnsNetStat());
            } else {
                HttpManager.getDefault(owner.mContext).setNetworkInfoRecord(null);
            }
        }
    }
}
