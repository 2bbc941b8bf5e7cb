package com.baidu.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.performance.monitor.IBatteryStateChanged;
import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MonitorServiceTest {

    @Test
    public void boundMonitorShowsTheBatteryAndDockStatesItIsHanded() throws Exception {
        Intent bind = new Intent().setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ServiceController<MonitorService> controller = Robolectric.buildService(MonitorService.class, bind).create();
        MonitorService service = controller.get();
        IBinder binder = service.onBind(bind);
        assertNotNull(binder);
        IBatteryStateChanged monitor = IBatteryStateChanged.Stub.asInterface(binder);

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
        monitor.onBatteryStateChanged(battery.toUri(0));
        monitor.onBatteryStateChanged(new Intent(Intent.ACTION_DOCK_EVENT)
                .putExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_CAR).toUri(0));
        shadowOf(Looper.getMainLooper()).idle();

        TextView charging = (TextView) MonitorService.getFloatingView(service).findViewById(R.id.charging);
        TextView docking = (TextView) MonitorService.getFloatingView(service).findViewById(R.id.docking);
        assertEquals("status=charging, isCharging=true, chargePlug=usb, level=57, scale=100, batteryPct=0.57",
                charging.getText().toString());
        assertEquals("dock=car", docking.getText().toString());

        controller.destroy();
        assertNull(MonitorService.getFloatingView(service));
    }

    @Test
    public void aBatteryUpdateAfterTheServiceIsDestroyedIsDropped() throws Exception {
        Intent bind = new Intent().setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ServiceController<MonitorService> controller = Robolectric.buildService(MonitorService.class, bind).create();
        IBatteryStateChanged monitor = IBatteryStateChanged.Stub.asInterface(controller.get().onBind(bind));
        controller.destroy();

        monitor.onBatteryStateChanged(new Intent(Intent.ACTION_POWER_CONNECTED).toUri(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MonitorService.getFloatingView(controller.get()));
    }

    @Test
    public void aDockUpdatePostedJustBeforeTeardownIsDroppedWhenItRuns() throws Exception {
        Intent bind = new Intent().setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ServiceController<MonitorService> controller = Robolectric.buildService(MonitorService.class, bind).create();
        IBatteryStateChanged monitor = IBatteryStateChanged.Stub.asInterface(controller.get().onBind(bind));
        monitor.onBatteryStateChanged(new Intent(Intent.ACTION_DOCK_EVENT)
                .putExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_DESK).toUri(0));
        controller.destroy();

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MonitorService.getFloatingView(controller.get()));
    }

    @Test
    public void bindFromAnotherPackageWithoutItsPendingIntentGetsNoBinderAndStops() {
        Intent foreign = new Intent().setPackage("com.example.other");
        ServiceController<MonitorService> controller = Robolectric.buildService(MonitorService.class, foreign).create();
        assertNull(controller.get().onBind(foreign));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
