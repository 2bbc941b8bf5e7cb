package com.baidu.megapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TargetActivatorTest {

    @Test
    public void loadTargetHearsTheLoadedBroadcastOnceForItsOwnPackage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        final List<String> results = new ArrayList<>();
        // TargetLoadedReceiver waits for the host's TARGET_LOADED broadcast of this package.
        TargetActivator.loadTarget(app, "com.example.megapp", new INewTargetLoadedCallBack() {
            @Override
            public void onTargetLoaded(int statusCode, String packageName) {
                results.add(statusCode + ":" + packageName);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // No plugin package is installed, so the load ends with the install-failed status.
        assertEquals(1, results.size());
        assertEquals("-2:com.example.megapp", results.get(0));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof TargetLoadedReceiver));
    }
}
