package com.baidu.browser.sailor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @Test
    public void batteryInfoArrivesThroughTheRegisteredReceiver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject[] got = new JSONObject[1];
        new DeviceInfoCollector().collectBatteryInfo(context, json -> got[0] = json);

        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 42).putExtra("scale", 100).putExtra("plugged", 2));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(got[0]);
        assertEquals(42, got[0].getInt("level"));
        assertEquals(100, got[0].getInt("scale"));
        assertEquals(2, got[0].getInt("plugged"));

        // The receiver unregistered itself: a second broadcast reaches no one.
        got[0] = null;
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 7));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, got[0]);
    }
}
