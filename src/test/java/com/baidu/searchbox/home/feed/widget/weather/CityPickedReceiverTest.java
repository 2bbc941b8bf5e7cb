/*
 * Follows the weather view's pick-city path while the device is offline. A HomeWeatherView is
 * placed in a plain activity and set to PICK_CITY, a tap is delivered so it starts the picker, and
 * the pick broadcast is then sent locally with no active network. Both the view's status and the
 * weather manager's cached status are checked.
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
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityPickedReceiverTest {

    /** Tapping the "pick city" tip opens the picker; its pick, arriving offline, shows the network error. */
    @Test
    public void aPickedCityWhileOfflineShowsTheNetworkError() {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeWeatherView view = new HomeWeatherView(activity);
        activity.setContentView(view);
        // Idling after attach lets the view finish any setup queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The status is set directly so that the tap below takes the pick-city path.
        view.setStatus(HomeWeatherView.WeatherStatus.PICK_CITY);

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (0, 0) is the tap; no ACTION_DOWN is sent first.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(HomeWeatherLocationPickerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test puts the device offline before the pick arrives.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent picked = new Intent("com.baidu.searchbox.home.feed.widget.weather.ACTION_PICK_CITY");
        picked.putExtra("selected", true);
        // This is the local broadcast the picker sends, with selected set to true.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(picked);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeWeatherView.WeatherStatus.NETWORK_ERROR, view.status);
        // The error reaches the manager's cache as well as the view.
        assertEquals(HomeWeatherView.WeatherStatus.NETWORK_ERROR,
                HomeWeatherManager.getInstance().getStatusFromCache());
    }
}
