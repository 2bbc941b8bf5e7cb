/*
 * Starts an automatic update check whose pre-download condition is wifi while the active network
 * is mobile data, and expects one UpdateReceiver to be registered. A connectivity broadcast that
 * still finds mobile data keeps that receiver, and one that finds wifi makes it unregister. The
 * shadow ConnectivityManager supplies the network that each broadcast sees.
 */
package com.baidu.searchbox.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    /**
     * Counts only the registered receivers that are UpdateReceiver instances. Any other receivers
     * the app registers are ignored, so the expected 1 and 0 concern this class alone.
     */
    private static long updateReceivers(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof UpdateReceiver).count();
    }

    @Test
    public void wifiOnlyPreDownloadWaitsForWifi_thenTheReceiverLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        UpdateInfo info = new UpdateInfo();
        info.setPreDownCon("wifi");

        ApkVerifier.onAutoCheck(info);
        assertEquals(1, updateReceivers(app));

        // Still on mobile data: the receiver stays for the next change.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so the test idles the looper before it
        // counts the receivers.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updateReceivers(app));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, updateReceivers(app));
    }
}
