package com.baidu.searchbox.home.feed.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ng.browser.NgWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeWeatherLocationPickerActivityTest {

    /** The picker page sets a city through its bridge; the weather view hears ACTION_PICK_CITY. */
    @Test
    public void aCitySetByThePageIsBroadcastAsPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        final List<Intent> picked = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                picked.add(intent);
            }
        }, new IntentFilter("com.baidu.searchbox.home.feed.widget.weather.ACTION_PICK_CITY"));

        // The intent HomeWeatherView.gotoPickCity builds.
        Intent intent = new Intent(app, HomeWeatherLocationPickerActivity.class);
        intent.putExtra("create_menu_key", false);
        intent.putExtra("tpl_id", "landing_weather.html");
        intent.putExtra("tplpath", "weather");
        HomeWeatherLocationPickerActivity activity =
                Robolectric.buildActivity(HomeWeatherLocationPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page area under the title bar has a size, and hands it to the Android WebView inside
        // (Robolectric's WebView keeps no frame of its own, so its measured size is checked).
        NgWebView page = activity.mLightBrowserView.getLightBrowserWebView().getWebView();
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
        android.webkit.WebView inner = page.getCurrentWebView().getSystemWebView();
        assertTrue(inner.getMeasuredWidth() > 0 && inner.getMeasuredHeight() > 0);

        // The shipped template is unpacked and its page loaded; the picker stays open.
        android.webkit.WebView shown = page.getCurrentWebView().getSystemWebView();
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(shown).getLastLoadedUrl()).endsWith("landing_weather.html"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(shadowOf(shown).getLastLoadedUrl()).endsWith("weather/landing_weather.html"));
        assertTrue(!activity.isFinishing());

        activity.mWeatherPickerJavaScriptInterface.weather(
                "{\"action\":\"set\",\"data\":{\"select_label\":\"Beijing\",\"select_code\":\"101010100\",\"select_mode\":0}}",
                "cb");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked.size());
        assertTrue(picked.get(0).getBooleanExtra("selected", false));
    }
}
