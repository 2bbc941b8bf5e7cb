/*
 * Follows a WebView kernel install whose package file does not exist. The manager is marked
 * DOWNLOADED and asked to install, which starts CommonIntentService. That service intent is then
 * run synchronously. Afterwards the service's static installing flag must be cleared, and the
 * manager's state must drop back to NOT_DOWNLOAD.
 */
package com.baidu.searchbox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.plugins.state.PluginState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonIntentServiceTest {

    @Test
    public void aMissingKernelPackageIsReportedAndForgotten() {
        Application app = RuntimeEnvironment.getApplication();
        // The state is set to DOWNLOADED first so the missing file changes a state the test can
        // watch.
        WebViewKernelManager.getInstance(app).setPluginState(PluginState.DOWNLOADED);
        // The path under the cache dir names a file that was never written.
        WebViewKernelManager.getInstance(app).installPlugin(app, app.getCacheDir() + "/missing.zes");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CommonIntentService.class.getName(), start.getComponent().getClassName());

        // buildIntentService(...).handleIntent() runs the work on the test thread; idling the
        // looper then runs anything it posted.
        Robolectric.buildIntentService(CommonIntentService.class, start).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CommonIntentService.zeusKernelInstalling);
        assertEquals(PluginState.NOT_DOWNLOAD, WebViewKernelManager.getInstance(app).getPluginState());
    }
}
