/*
 * Reacts to connectivity-change broadcasts by handing work to the SimCardManager singleton. When
 * the manager is enabled and a mobile data connection is up, it posts a message; otherwise it
 * notifies the SIM card observers directly. Every other broadcast action, and a null intent, is
 * ignored.
 */
package com.baidu.searchbox.libsimcard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.titan.runtime.Interceptable;

public class SimCardConnectChangeReceiver extends BroadcastReceiver {
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Optional hook: when it is set and its invokeLL call returns non-null, onReceive skips its
     * own body entirely.
     */
    public static Interceptable $ic = null;
    public static final String TAG = SimCardConnectChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(25693, this, context, intent) == null) {
            if (intent != null && TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                if (DEBUG) {
                    Log.d(TAG, "SimCardConnectionChangeReceiver, onreceive");
                }
                // Exactly one of postMessage or notifySimCardObservers runs for each matching
                // broadcast, and the return below keeps the observer notification from also firing
                // on the mobile path.
                if (SimCardManager.getInstance().isEnable() && NetworkUtils.isMobileNetworkConnected(null)) {
                    if (DEBUG) {
                        Log.d(TAG, "SimCardConnectionChangeReceiver, postMsg");
                    }
                    SimCardManager.getInstance().postMessage();
                    return;
                }
                if (DEBUG) {
                    Log.d(TAG, "notifySimCardObservers");
                }
                SimCardManager.getInstance().notifySimCardObservers();
            }
        }
    }
}
