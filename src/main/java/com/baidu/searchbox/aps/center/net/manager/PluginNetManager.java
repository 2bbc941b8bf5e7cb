/*
 * Process-wide singleton that refreshes plugin metadata from the network and tells registered
 * listeners when a refresh ends. updateNetData admits one refresh at a time through mUpdating. It
 * first offers a PluginListResponseHandler to the host's net-data callback, and only when that
 * returns false does it send its own PluginListTask with the highest known version of each plugin
 * group. The handler later calls handlePluginListNetResponse to store each plugin, clears
 * mUpdating and calls notifyUpdated. The flag and the listener list are both guarded by this
 * instance's monitor.
 */
package com.baidu.searchbox.aps.center.net.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.db.manager.PluginDBManager;
import com.baidu.searchbox.aps.net.PluginList;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.aps.net.PluginListTask;
import com.baidu.searchbox.aps.net.callback.NetCallbackManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginNetManager {

    public static Interceptable $ic;

    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep a shorter-lived context alive.
     */
    public Context mAppContext;

    /**
     * Set by updateNetData and cleared only by PluginListResponseHandler; always read and written
     * under this instance's lock.
     */
    public boolean mUpdating = false;

    public List<UpdateListener> mListenerList;

    public static final String TAG = "PluginNetManager";

    private PluginNetManager(Context context) {
        mAppContext = context.getApplicationContext();

        mListenerList = new ArrayList<>();
    }

    public static PluginNetManager sInstance;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PluginNetManager getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(39472, null, context);
            if (interceptResult != null) {
                return (PluginNetManager) interceptResult.objValue;
            }
        }
        synchronized (PluginNetManager.class) {
            if (sInstance == null) {
                sInstance = new PluginNetManager(context);
            }
            return sInstance;
        }
    }

    public interface UpdateListener {
        void onUpdated();
    }

    /**
     * Null is ignored, and a listener already present (compared by identity) is not added twice.
     */
    public void addUpdateListener(UpdateListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39471, this, listener) != null) {
            return;
        }
        synchronized (this) {
            if (listener != null) {
                boolean hasListener = false;
                for (UpdateListener l : mListenerList) {
                    if (l == listener) {
                        hasListener = true;
                        break;
                    }
                }

                if (!hasListener) {
                    mListenerList.add(listener);
                }
            }
        }
    }

    public void removeUpdateListener(UpdateListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(39475, this, listener) != null) {
            return;
        }
        synchronized (this) {
            if (listener != null) {
                // Removes the first match by equals; an unregistered listener leaves the list
                // unchanged.
                mListenerList.remove(listener);
            }
        }
    }

    public void updateNetData() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39476, this) != null) {
            return;
        }
        // Atomic test-and-set: a call made while a refresh is running returns at once and is not
        // queued.
        synchronized (this) {
            if (mUpdating) {
                return;
            } else {
                mUpdating = true;
            }
        }

        PluginListResponseHandler netCallback = new PluginListResponseHandler(this);

        // 再判断是否需要请求更新
        boolean inHostExist = NetCallbackManager.getInstance(mAppContext).getNetDataCallback()
                .getNetDataListInHost(netCallback);

        if (!inHostExist) {
            PluginListTask pluginListTask = new PluginListTask(mAppContext);
            Map<String, Long> updateVersions = new HashMap<>();
            Map<String, PluginGroupManager.PluginGroup> pluginGroups = PluginGroupManager.getAllPluginGroup(mAppContext);
            if (pluginGroups != null) {

                Set<String> pkgNameSet = pluginGroups.keySet();
                if (pkgNameSet != null) {

                    for (String packageName : pkgNameSet) {
                        if (!TextUtils.isEmpty(packageName)) {

                            PluginGroupManager.PluginGroup pluginGroup = pluginGroups.get(packageName);
                            if (pluginGroup == null) {

                                // A package name with no group object is still requested, with -1
                                // as its version.
                                updateVersions.put(packageName, -1L);
                            } else {

                                // Sends the highest updateVersion among the installed, downloaded
                                // and pending-update plugins; for example, installed 5, none
                                // downloaded and update 7 gives 7, and all three absent gives -1.
                                long version = -1L;
                                if (pluginGroup.installPlugin != null) { // 放入当前版本
                                    version = pluginGroup.installPlugin.updateVersion;
                                }

                                if (pluginGroup.downloadPlugin != null) {
                                    if (version < pluginGroup.downloadPlugin.updateVersion) {
                                        version = pluginGroup.downloadPlugin.updateVersion;
                                    }
                                }

                                if (pluginGroup.updatePlugin != null) { // 得到升级版本
                                    if (version < pluginGroup.updatePlugin.updateVersion) {
                                        version = pluginGroup.updatePlugin.updateVersion;
                                    }
                                }

                                updateVersions.put(packageName, version);
                            }
                        }
                    }
                }
            }

            // With no groups the task is sent with an empty map.
            pluginListTask.setUpdateVersions(updateVersions);

            pluginListTask.setResponseCallback(netCallback);
            pluginListTask.execute();

            return;
        }
    }

    final void handlePluginListNetResponse(
            final int statusCode,
            final List<ParamPair<String>> netDataItemList,
            final PluginList parsedNetData) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(39473, this,
                new Object[]{statusCode, netDataItemList, parsedNetData, null}) != null) {
            return;
        }

        // A null list, a null plugin list or null entries are skipped; each remaining plugin is
        // passed on to PluginDBManager.handleNet.
        if (parsedNetData != null) {

            List<Plugin> plugins = parsedNetData.getPluginList();
            if (plugins != null) {

                for (Plugin plugin : plugins) {
                    if (plugin != null) {
                        if (BaseConfiger.isDebug()) {
                            Log.d(TAG, "handlePluginListNetResponse: " + plugin.toString());
                        }

                        PluginDBManager.getInstance(mAppContext).handleNet(plugin);

                    }
                }
            }
        }
    }

    final void notifyUpdated() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39474, this) != null) {
            return;
        }
        // Copies the listeners under the lock and calls them outside it, so a listener can add or
        // remove listeners inside onUpdated without breaking the iteration or holding the monitor
        // while it runs.
        List<UpdateListener> listenerList = new ArrayList<>();

        synchronized (this) {
            for (UpdateListener listener : mListenerList) {
                listenerList.add(listener);
            }
        }

        for (UpdateListener listener : listenerList) {
            listener.onUpdated();
        }
    }
}
