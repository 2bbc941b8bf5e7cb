/*
 * Receives the parsed PluginList and reports it in two stages: first each plugin with a non-empty
 * package name through onPluginParsed, then the whole result through notifyListener.
 */
package com.baidu.searchbox.aps.net;

import android.text.TextUtils;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PluginResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<PluginList> {
    public static Interceptable $ic;

    /**
     * Final, so the order stays fixed: per-plugin reports come before notifyListener, which also
     * runs when pluginList or its list is null.
     */
    public final void dispatchResponse(int i, List<ParamPair<String>> list, PluginList pluginList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = i;
            objArr[1] = list;
            objArr[2] = pluginList;
            if (interceptable.invokeCommon(40377, this, objArr) != null) {
                return;
            }
        }
        if (pluginList != null && pluginList.getPluginList() != null) {
            for (Plugin plugin : pluginList.getPluginList()) {
                if (plugin != null && !TextUtils.isEmpty(plugin.getPackageName())) {
                    // Plugins that are not PluginNetData are still reported by package name, but
                    // with null data, so overrides must accept null.
                    if (!(plugin instanceof PluginNetData)) {
                        onPluginParsed(plugin.getPackageName(), null);
                    } else {
                        onPluginParsed(plugin.getPackageName(), (PluginNetData) plugin);
                    }
                }
            }
        }
        notifyListener(i, list, pluginList);
    }

    /**
     * Override point called from dispatchResponse for each reported plugin, in list order.
     */
    protected void onPluginParsed(String str, PluginNetData pluginNetData) {
        Interceptable interceptable = $ic;
        if (interceptable == null) {
            return;
        }
        interceptable.invokeLL(40376, this, str, pluginNetData);
    }

    protected void notifyListener(int i, List<ParamPair<String>> list, PluginList pluginList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = i;
            objArr[1] = list;
            objArr[2] = pluginList;
            if (interceptable.invokeCommon(40375, this, objArr) != null) {
                return;
            }
        }
    }

    @Override
    public void handleResponse(int i, List<ParamPair<String>> list, PluginList obj) {
        dispatchResponse(i, list, obj);
    }
}
