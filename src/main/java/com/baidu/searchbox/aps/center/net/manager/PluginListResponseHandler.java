/*
 * Applies the results of a plugin-list request that PluginNetManager.updateNetData starts with
 * this handler as its callback. As each package is parsed, its control data (disabled versions,
 * minimum version, forced version) goes to PluginDBManager.handleControl. The finished list goes
 * to the manager's handlePluginListNetResponse. Every terminal path (full response, exception or
 * no response) clears the manager's mUpdating flag under the manager's own lock and then calls
 * notifyUpdated, which lets a later updateNetData call start a new fetch.
 */
package com.baidu.searchbox.aps.center.net.manager;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;
import com.baidu.searchbox.aps.net.PluginActionTaskHelper;
import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.aps.net.PluginNetData;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.aps.net.PluginResponseHandler;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PluginListResponseHandler extends PluginResponseHandler {
    public static Interceptable $ic;
    /**
     * The manager that started the request; this handler writes its mUpdating flag and calls its
     * package-private methods.
     */
    public final PluginNetManager netManager;
    public PluginListResponseHandler(PluginNetManager pluginNetManager) {
        super();
        this.netManager = pluginNetManager;
    }

    @Override
    protected void notifyListener(int statusCode, List<ParamPair<String>> netDataItemList, PluginList parsedNetData) {
        // When the $ic hook is set and returns a non-null result, the whole body is skipped,
        // including the flag reset and the listener notification; the same pattern opens every
        // method in this document.
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(39461, this,
                new Object[]{statusCode, netDataItemList, parsedNetData, null}) != null) {
            return;
        }
        // Plugins are stored before the flag is cleared and listeners are told, so onUpdated
        // callbacks see the new database state.
        this.netManager.handlePluginListNetResponse(statusCode, netDataItemList, parsedNetData);
        // Locks the same monitor that updateNetData uses for its test-and-set of mUpdating.
        synchronized (this.netManager) {
            this.netManager.mUpdating = false;
        }
        this.netManager.notifyUpdated();
    }

    @Override
    protected void onPluginParsed(String pkgName, PluginNetData parsedData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(39462, this, pkgName, parsedData) != null) {
            return;
        }
        long forceVersion;
        if (BaseConfiger.isDebug()) {
            Log.d(PluginNetManager.TAG, "updateNetData parsePluginNetData: packageName=" + pkgName);
        }
        // An empty package name is ignored and nothing is written for it.
        if (!TextUtils.isEmpty(pkgName)) {
            if (parsedData == null) {
                // Missing parsed data resets the package's control: no disabled versions, and -1
                // for both the minimum and the forced version.
                PluginDBManager.getInstance(this.netManager.mAppContext).handleControl(pkgName, new HashSet<Long>(), -1L, -1L);
                return;
            }
            Set<Long> disableSet = PluginActionTaskHelper.parseDisable(parsedData.disable);
            long minVersion = parsedData.minVersion;
            // Only a forced entry pins a version; for example, force=true with version 12 gives
            // forceVersion 12, and force=false gives -1.
            if (parsedData.force) {
                forceVersion = parsedData.version;
            } else {
                forceVersion = -1L;
            }
            if (BaseConfiger.isDebug()) {
                Log.d(PluginNetManager.TAG, "updateNetData parsePluginNetData: disableSet=" + disableSet.toArray() + ", minVersion=" + minVersion + ", forceVersion=" + forceVersion);
            }
            PluginDBManager.getInstance(this.netManager.mAppContext).handleControl(pkgName, disableSet, minVersion, forceVersion);
        }
    }

    @Override
    public void handleNetException(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(39463, this, statusCode) != null) {
            return;
        }
        synchronized (this.netManager) {
            this.netManager.mUpdating = false;
        }
        this.netManager.notifyUpdated();
    }

    @Override
    public void handleNoResponse(int statusCode, List netDataItemList) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(39464, this, statusCode, netDataItemList) != null) {
            return;
        }
        synchronized (this.netManager) {
            this.netManager.mUpdating = false;
        }
        this.netManager.notifyUpdated();

    }
}
