/*
 * Tests DeviceInfoCollector's two battery paths with broadcasts sent through Robolectric.
 * collectBatteryInfo hands on the level, scale and plugged state from the first
 * ACTION_BATTERY_CHANGED broadcast and ignores later ones. collectDeviceInfo hands on nothing
 * until a battery broadcast arrives, then delivers the device info with a "battery" object added.
 */
package com.baidu.browser.sailor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    /**
     * Builds a battery broadcast carrying the level, scale and plugged extras.
     */
    private static Intent batteryChanged(int level, int scale, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", scale).putExtra("plugged", plugged);
    }

    /** collectBatteryInfo registers a BatteryPluggedReceiver for the sticky battery broadcast. */
    @Test
    public void batteryInfoArrivesOnceFromTheBatteryBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        final JSONObject[] result = new JSONObject[1];
        // Counts deliveries so that a second callback would show up.
        final int[] calls = new int[1];
        new DeviceInfoCollector().collectBatteryInfo(app, json -> {
            result[0] = json;
            calls[0]++;
        });

        app.sendBroadcast(batteryChanged(42, 100, 2));
        shadowOf(Looper.getMainLooper()).idle();
        // A second broadcast with other values must not reach the callback; the asserts expect one
        // call with 42, 100 and 2.
        app.sendBroadcast(batteryChanged(43, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls[0]);
        assertEquals(42, result[0].optInt("level"));
        assertEquals(100, result[0].optInt("scale"));
        assertEquals(2, result[0].optInt("plugged"));
    }

    /** collectDeviceInfo registers a BatteryLevelReceiver that adds the battery to the info. */
    @Test
    public void deviceInfoGetsTheBatteryLevelAddedBeforeItIsHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        final JSONObject[] result = new JSONObject[1];
        new DeviceInfoCollector().collectDeviceInfo(app, json -> result[0] = json);
        // Nothing is delivered before a battery broadcast.
        assertEquals(null, result[0]);

        // Only a level is sent; the missing scale appears in the battery object as -1.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 7));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(result[0]);
        // The delivered info still carries its device fields, such as model.
        assertTrue(result[0].has("model"));
        JSONObject battery = result[0].optJSONObject("battery");
        assertEquals(7, battery.optInt("level"));
        assertEquals(-1, battery.optInt("scale"));
    }
}
