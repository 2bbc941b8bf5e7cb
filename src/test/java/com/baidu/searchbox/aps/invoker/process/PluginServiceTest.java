/*
 * Binds the host plugin service through the plugin process manager, then uses the returned
 * IPluginService to invoke a method on a package that was never installed. Callbacks are wrapped
 * by ProcessInvokeUtils, and their results are captured in one-element arrays because lambdas can
 * only change effectively final locals through such holders. After the main looper is drained, the
 * load-context callback has run once and the invoke callback has received status -3.
 */
package com.baidu.searchbox.aps.invoker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.searchbox.aps.base.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginServiceTest {

    @Test
    public void boundHostServiceRunsQueuedCallbacks_andAPluginThatIsNotInstalledFailsTheInvoke() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        // INTERNET is a normal permission, granted at install on a device.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        HostPluginService service = Robolectric.buildService(HostPluginService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HostPluginService.class), binder);

        final int[] bound = {0};
        PluginProcessManager manager = PluginProcessManager.getInstance(app);
        manager.bindHostService(() -> bound[0]++);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.isHostBound());
        assertEquals(1, bound[0]);
        IPluginService host = manager.getHostService();
        assertNotNull(host);

        // Starts at Integer.MIN_VALUE, so a callback that never fires can't be mistaken for a real
        // status code.
        final int[] status = {Integer.MIN_VALUE};
        final int[] loaded = {0};
        // The arguments after the package, method name and action are passed as null, false or 0;
        // only the invoke and load-context callbacks are observed.
        host.invokeMethod("com.example.notinstalled", "open", "invoke", null, false,
                ProcessInvokeUtils.wrapInvokeCallback((code, desc) -> status[0] = code), null,
                ProcessInvokeUtils.wrapLoadContextCallback(() -> loaded[0]++), 0, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loaded[0]);
        // The not-installed package yields this status through the invoke callback.
        assertEquals(-3, status[0]);
    }
}
