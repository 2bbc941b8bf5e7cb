/*
 * Checks that the weather view reacts to the location-grant broadcast while the device is offline.
 * A HomeWeatherView is attached to a plain activity, the network is removed, and the grant action
 * is sent through LocalBroadcastManager, as the test's doc comment says MainActivity does.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionReceiverTest {

    /** MainActivity broadcasts the location grant; offline, the weather view shows the network error. */
    @Test
    public void aGrantWhileOfflineShowsTheNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeWeatherView view = new HomeWeatherView(activity);
        activity.setContentView(view);
        // Idling after attach lets the view finish setup queued on the main looper before the
        // broadcast is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network puts the device offline before the grant arrives.
        shadowOf(cm).setActiveNetworkInfo(null);

        LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("com.baidu.searchbox.action.LOCATION_PERMISSION_GRANTED"));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the view's status is checked here, not the manager's cache.
        assertEquals(HomeWeatherView.WeatherStatus.NETWORK_ERROR, view.status);
    }
}
