/*
 * Checks SearchBoxLocationManager against Robolectric's shadow LocationManager. The singleton is
 * cleared through reflection and recreated with this test's application, and a Recorder listener
 * collects fixes and error codes. The test then walks through four requests: one without
 * permission, one with the fine-location permission and an enabled GPS provider followed by a
 * simulated fix, a cached request, and a request after the listener is removed.
 */
package com.baidu.searchbox.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchBoxLocationManagerTest {

    /**
     * Keeps every fix and error code in arrival order, so the test can count deliveries.
     */
    private static class Recorder implements SearchBoxLocationManager.LocationListener {
        final List<SearchBoxLocationManager.LocationInfo> fixes = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onReceiveLocation(SearchBoxLocationManager.LocationInfo locationInfo) {
            fixes.add(locationInfo);
        }

        @Override
        public void onError(int errorCode) {
            errors.add(errorCode);
        }
    }

    @Test
    public void aFixFromTheSystemReachesTheListenersAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up made the manager with an earlier test's Application
        ReflectionHelpers.setStaticField(SearchBoxLocationManager.class, "sInstance", null);
        SearchBoxLocationManager manager = SearchBoxLocationManager.getInstance(app);
        Recorder recorder = new Recorder();
        manager.addLocationListener(recorder);

        // Without the permission no request is made.
        manager.requestLocationNoCache();
        // One error is reported and no fix is kept.
        assertEquals(1, recorder.errors.size());
        assertNull(manager.getLocationInfo());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled on the shadow before the request is made.
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.requestLocationNoCache();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(1000L);
        // The shadow delivers this location to the listeners registered for GPS, and idling the
        // main looper runs the resulting callbacks.
        shadowOf(system).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.fixes.size());
        assertEquals(39.9, recorder.fixes.get(0).latitude, 1e-9);
        // The kept fix is labelled wgs84, the coordinate system used by platform Location values.
        assertEquals("wgs84", manager.getLocationInfo().coorType);

        // A cached request answers from the kept fix; after delLocationListener nothing arrives.
        manager.requestLocation();
        // Two fixes in total: the simulated one and the cached answer.
        assertEquals(2, recorder.fixes.size());
        manager.delLocationListener(recorder);
        manager.requestLocation();
        // Once removed, the listener receives nothing more, so the count stays at two.
        assertEquals(2, recorder.fixes.size());
    }
}
