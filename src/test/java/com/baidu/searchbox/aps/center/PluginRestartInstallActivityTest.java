/*
 * Builds the restart-install screen from a NEW_TASK intent and checks that it stays open through
 * create and start, then finishes on its first resume.
 */
package com.baidu.searchbox.aps.center;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.searchbox.aps.base.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PluginRestartInstallActivityTest {

    @Test
    public void restartAlarmScreenResumesInstallsAndClosesOnItsFirstResume() {
        Application app = RuntimeEnvironment.getApplication();
        PluginManager.init(app, true);
        // The intent RestartRunnable's alarm carries.
        Intent intent = new Intent(app, PluginRestartInstallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<PluginRestartInstallActivity> controller =
                Robolectric.buildActivity(PluginRestartInstallActivity.class, intent).create().start();
        // Finishing is checked between start and resume, which pins the close to resume rather
        // than to create or start.
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }
}
