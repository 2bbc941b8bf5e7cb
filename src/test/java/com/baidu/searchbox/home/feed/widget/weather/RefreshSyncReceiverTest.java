/*
 * Checks that weather fetched by the service reaches an attached home weather view. WeatherData is
 * built from JSON, handed to WeatherSyncCallback.onWeatherReady, and the main looper's clock is
 * advanced so the view's delayed work runs. Two updates are sent in turn: the first checks the
 * NORMAL status and city, and the second checks that a later city replaces it.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.searchbox.service.WeatherSyncCallback;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshSyncReceiverTest {

    /**
     * Weather fetched by the service reaches the attached home weather view through
     * REFRESH_WEA_SYNC. The first data is shown at once; later data once the view's fade-out ends.
     */
    @Test
    public void syncedWeatherIsShownByTheAttachedView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No AppContextHolder is created in this test, unlike the other weather tests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeWeatherView view = new HomeWeatherView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Precondition: before any sync the view does not already show the city the test sends.
        assertNotEquals("北京", view.mCity);

        HomeWeatherManager.WeatherData data = HomeWeatherManager.WeatherData.fromJson(new JSONObject(
                "{\"country\":\"中国\",\"city\":\"北京\",\"temp\":\"5\",\"weather\":\"晴\",\"icon\":1}"));
        // A new callback built only on the application context, with no reference to the view,
        // still reaches it.
        new WeatherSyncCallback(app).onWeatherReady(data);
        // idleFor advances the looper's clock by one second and runs delayed tasks due in that
        // time; the second update relies on this for the fade-out to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(HomeWeatherView.WeatherStatus.NORMAL, view.status);
        assertEquals("北京", view.mCity);

        new WeatherSyncCallback(app).onWeatherReady(HomeWeatherManager.WeatherData.fromJson(new JSONObject(
                "{\"country\":\"中国\",\"city\":\"上海\",\"temp\":\"9\",\"weather\":\"阴\",\"icon\":1}")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("上海", view.mCity);
    }
}
