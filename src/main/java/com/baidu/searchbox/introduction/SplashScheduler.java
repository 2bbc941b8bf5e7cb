/*
 * Walks the splash data item list and starts a download for each item whose network rule the
 * current connection meets. networkType 0 downloads on any connection, 1 only on Wi‑Fi and 2 only
 * off Wi‑Fi. When an item's rule is not met, a connectivity-change receiver is registered through
 * SplashDataManager and the walk stops. Each registration is guarded by a class lock and a null
 * check on the stored receiver, so repeated runs register at most one receiver of each kind.
 */
package com.baidu.searchbox.introduction;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.introduction.SplashDataManager.SplashDataItem;
import com.baidu.searchbox.introduction.SplashDataManager.UnwifiReceiver;
import com.baidu.searchbox.introduction.SplashDataManager.WifiReceiver;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public final class SplashScheduler implements Runnable {
    public static Interceptable $ic;

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(25124, this) == null) {
            if (SplashDataManager.DEBUG) {
                Log.d(SplashDataManager.TAG, SplashDataManager.TAG + " scheduleDownloadSplashSource");
            }
            Context appContext = AppContextHolder.getAppContext();
            List<SplashDataItem> list = SplashDataManager.getSplashDataItemList();
            // A null or empty list means there is nothing to schedule.
            if (list != null && list.size() != 0) {
                for (SplashDataItem dataItem : list) {
                    // A null entry ends the whole pass, not just that item, so every item after it
                    // is skipped.
                    if (dataItem == null) {
                        if (SplashDataManager.DEBUG) {
                            Log.d(SplashDataManager.TAG, SplashDataManager.TAG + " scheduleDownloadSplashSource() dataItem == null");
                        }
                        return;
                    } else if (dataItem.networkType == 0) {
                        SplashDataManager.downloadSource(dataItem);
                    } else if (dataItem.networkType == 1) {
                        // Only downloaded on Wi-Fi: wait for a connectivity change otherwise
                        if (!NetworkUtils.isWifiNetworkConnected(appContext)) {
                            // Returning here also stops the loop, so later items wait even if they
                            // could download now.
                            registerNonWifiReceiver(appContext);
                            return;
                        }
                        SplashDataManager.downloadSource(dataItem);
                    } else if (dataItem.networkType == 2) {
                        // Only downloaded off Wi-Fi: wait for a connectivity change otherwise
                        if (NetworkUtils.isWifiNetworkConnected(appContext)) {
                            registerWifiReceiver(appContext);
                            return;
                        }
                        SplashDataManager.downloadSource(dataItem);
                    }
                }
            }
        }
    }

    /**
     * Used when the connection is not Wi‑Fi, and installs a WifiReceiver. The null check and the
     * set happen together under the WifiReceiver class lock, so two concurrent runs cannot both
     * register one. The instance is stored in SplashDataManager, which makes later calls skip
     * registration.
     */
    private void registerNonWifiReceiver(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25122, this, context) == null) {
            synchronized (WifiReceiver.class) {
                if (SplashDataManager.getEventReceiver() == null) {
                    SplashDataManager.setEventReceiver(new WifiReceiver());
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    context.registerReceiver(SplashDataManager.getEventReceiver(), filter);
                }
            }
        }
    }

    /**
     * This mirrors registerNonWifiReceiver. It is used when the connection is Wi‑Fi but the item
     * needs another network, and installs an UnwifiReceiver under the UnwifiReceiver class lock
     * when none is stored yet.
     */
    private void registerWifiReceiver(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(25123, this, context) == null) {
            synchronized (UnwifiReceiver.class) {
                if (SplashDataManager.getUnwifiReceiver() == null) {
                    SplashDataManager.setUnwifiReceiver(new UnwifiReceiver());
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    context.registerReceiver(SplashDataManager.getUnwifiReceiver(), filter);
                }
            }
        }
    }
}
