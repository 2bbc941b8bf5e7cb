/*
 * Watches connectivity changes for mini-video playback and shows a one-time toast when the
 * connection switches to mobile or Wi-Fi on a device without a SIM card. register and unregister
 * attach a receiver that compares each new status with netStatus, the last known status, which
 * refreshNetStatus seeds. Each mobile or Wi-Fi broadcast also resumes the shared player. The tip
 * flags are static, so once a tip has been shown no monitor shows it again until resetTipFlags
 * clears both.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.Interceptable;

public class MiniVideoNetworkMonitor {
    public static Interceptable $ic;

    /**
     * Static so that shown tips are remembered across all monitor instances.
     */
    public static boolean wifiTipShown = false;
    public static boolean mobileTipShown = false;

    public NetworkChangeReceiver receiver;
    public BdNetUtils.NetStatus netStatus;

    public void register(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20660, this, context) != null) {
            return;
        }
        try {
            // A non-null receiver means it is already registered, so repeated register calls add
            // no second receiver; registration errors are only printed.
            if (receiver == null) {
                receiver = new NetworkChangeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20661, this, context) != null) {
            return;
        }
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                // Clearing the field lets a later register attach a new receiver; an unregister
                // with no prior registration does nothing.
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshNetStatus(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(20662, this, context) != null) {
            return;
        }
        netStatus = BdNetUtils.getNetStatus(context);
        // Sets the baseline the receiver compares against. The mobile tip can already fire here if
        // the device starts on mobile without a SIM card.
        if (BdNetUtils.NetStatus.NET_MOBILE == netStatus
                && !BdNetUtils.hasSimCard() && !mobileTipShown) {
            mobileTipShown = true;
            ToastBuilder.makeText(context, R.string.player_message_network_3g).show();
        }
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        public static Interceptable $ic;

        @Override
        public void onReceive(Context context, Intent intent) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(20651, this, context, intent) != null) {
                return;
            }
            if (intent != null && TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
                BdNetUtils.NetStatus status = BdNetUtils.getNetStatus(context);
                // Statuses other than mobile and Wi-Fi neither resume the player nor update
                // netStatus, so the baseline stays at the last mobile or Wi-Fi value.
                if (status == BdNetUtils.NetStatus.NET_MOBILE) {
                    handleMobileNetwork(context, status);
                    VPlayerManager.getPlayer().resume();
                } else if (status == BdNetUtils.NetStatus.NET_WIFI) {
                    handleWifiNetwork(context, status);
                    VPlayerManager.getPlayer().resume();
                }
            }
        }

        private void handleMobileNetwork(Context context, BdNetUtils.NetStatus status) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(20649, this, context, status) != null) {
                return;
            }
            // Fires only on a change into mobile. For example, netStatus WIFI, new status MOBILE,
            // no SIM and the flag false shows the toast and sets the flag; a second MOBILE
            // broadcast then finds netStatus MOBILE and stays silent.
            if (netStatus != BdNetUtils.NetStatus.NET_MOBILE && !BdNetUtils.hasSimCard() && !mobileTipShown) {
                mobileTipShown = true;
                ToastBuilder.makeText(context, R.string.player_message_network_3g).show();
            }

            // Updated whether or not the toast showed, so the next broadcast compares against this
            // status.
            netStatus = status;
        }

        private void handleWifiNetwork(Context context, BdNetUtils.NetStatus status) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(20650, this, context, status) != null) {
                return;
            }
            if (netStatus != BdNetUtils.NetStatus.NET_WIFI && !BdNetUtils.hasSimCard() && !wifiTipShown) {
                wifiTipShown = true;
                ToastBuilder.makeText(context, R.string.mini_player_message_network_wifi).show();
            }

            netStatus = status;
        }
    }

    public static void resetTipFlags() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20659, null) != null) {
            return;
        }
        mobileTipShown = false;
        wifiTipShown = false;
    }
}
