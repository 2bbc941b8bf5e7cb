/*
 * Checks that the plugin process manager binds the megapp service and then runs a callback queued
 * with the bind request. The real service is created with Robolectric and its binder is registered
 * with the application shadow. As a result, the manager's bindService call receives that binder
 * once the main looper is drained.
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MegappPluginServiceTest {

    @Test
    public void mainProcessBindsThePluginProcessServiceAndRunsTheQueuedCallback() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Clears the manager's cached singleton, so getInstance below builds a fresh one instead
        // of reusing one an earlier test already bound.
        ReflectionHelpers.setStaticField(PluginProcessManager.class, "sInstance", null);
        MegappPluginService service = Robolectric.buildService(MegappPluginService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MegappPluginService.class), binder);

        final int[] bound = {0};
        PluginProcessManager manager = PluginProcessManager.getInstance(app);
        manager.bindMegappService(() -> bound[0]++);
        // Drains the main looper so the service connection is delivered and the queued callback
        // runs; the count of 1 below shows it ran once.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.isMegappBound());
        assertEquals(1, bound[0]);
        assertNotNull(manager.getMegappService());
    }
}
