/*
 * Runs two flows of PluginInstallManager2. With no active network, an install is accepted, and its
 * callback, awaited on a latch for up to 10 seconds, reports the cancel code while the registered
 * listener sees a single not-installed state. An empty package name makes startInstall return
 * false. A manual uninstall reports success to its callback and leaves PluginSilentInstallManager
 * holding a manual-uninstall mark for the package.
 */
package com.baidu.searchbox.aps.center.install.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.baidu.searchbox.aps.base.constant.PluginConstants;
import com.baidu.searchbox.aps.center.init.manager.PluginSilentInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.aps.center.install.api.PluginTaskParams;
import com.baidu.searchbox.aps.center.install.api.PluginUninstallParams;
import com.baidu.searchbox.aps.center.install.type.PluginUninstallType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PluginInstallManager2Test {

    @Test
    public void installWithoutNetworkEndsCancelledAndThePluginStaysNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what makes this install run without connectivity.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PluginInstallManager2 manager = PluginInstallManager2.getInstance(app);
        // The state list is synchronized so the listener can add to it from whichever thread calls
        // it.
        final List<Integer> states = Collections.synchronizedList(new ArrayList<Integer>());
        manager.registerStateListener("com.example.offline", new PluginStateChangeListener() {
            @Override
            public void onStateChanged(String pluginName, int state) {
                states.add(state);
            }

            @Override
            public void onDownloadUpdate(String pluginName, PluginInstallManager.DownloadProgressData data) {
            }
        });
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array, because a lambda can capture only effectively final locals but may
        // still write into an array.
        final int[] result = {0};
        // A true return means the request was accepted; the outcome comes later through the
        // callback, which counts the latch down.
        assertTrue(manager.startInstall("com.example.offline", new PluginTaskParams(), (packageName, code, message) -> {
            result[0] = code;
            done.countDown();
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(PluginConstants.INSTALL_RESULT_CODE_CANCEL, result[0]);
        // Exactly one state change, to not installed, is seen, with no state in between.
        assertEquals(Collections.singletonList(PluginConstants.INSTALL_STATE_CODE_NOT_INSTALL), states);
        // An empty package name makes startInstall return false; the callback is null here.
        assertFalse(manager.startInstall("", new PluginTaskParams(), null));
    }

    @Test
    public void manualUninstallSucceedsAndKeepsSilentInstallAway() {
        Application app = RuntimeEnvironment.getApplication();
        PluginUninstallParams params = new PluginUninstallParams();
        params.uninstallType = PluginUninstallType.MANUAL_UNINSTALL_PLUGIN;
        final int[] result = {0};
        // The result is read straight after the call without waiting, so the callback must run
        // before uninstallPlugin returns.
        assertTrue(PluginInstallManager2.getInstance(app).uninstallPlugin("com.example.gone", params,
                (packageName, code) -> result[0] = code));
        assertEquals(PluginConstants.UNINSTALL_RESULT_CODE_SUCCESS, result[0]);
        // The manual uninstall is recorded for the package in the silent install manager.
        assertTrue(PluginSilentInstallManager.getInstance(app).hasCacheManualUninstall("com.example.gone"));
    }
}
