package com.baidu.searchbox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.speech.SpeechActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class TransSearchWidgetProviderTest {

    @Test
    public void placedWidgetsSearchBoxOpensTheMainScreenAndRemovalClearsItsRecord() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest declares the provider for the launcher's widget updates.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(TransSearchWidgetProvider.class.getName())));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TransSearchWidgetProvider.class, R.layout.trans_search_widget);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The first update reports the widget as added once.
        assertFalse(prefs.getBoolean("statistic_add_trans_search_widget_" + id, true));

        shadowOf(app).clearNextStartedActivities();
        View view = widgets.getViewFor(id);
        view.findViewById(R.id.fast_search_box).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.baidu.searchbox.action.FROM_WIDGET_PROVIDER", started.getAction());
        assertEquals(id, started.getIntExtra("appWidgetId", -1));

        new TransSearchWidgetProvider().onDeleted(app, new int[] {id});
        assertTrue(!prefs.contains("statistic_add_trans_search_widget_" + id));
    }

    /** The widget's voice button sends its widgetid:// intent, which the voice search screen takes. */
    @Test
    public void voiceButtonOpensTheVoiceSearch() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(TransSearchWidgetProvider.class, R.layout.trans_search_widget);
        shadowOf(app).clearNextStartedActivities();
        widgets.getViewFor(id).findViewById(R.id.fast_search_notification_voice).performClick();
        Intent voice = shadowOf(app).getNextStartedActivity();
        assertEquals("widgetid://" + id, voice.getDataString());
        assertEquals(SpeechActivity.class.getName(),
                app.getPackageManager().resolveActivity(voice, 0).activityInfo.name);
    }

    /** Each placed widget's search box carries its own widget id. */
    @Test
    public void secondWidgetsSearchBoxCarriesItsOwnId() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.createWidget(TransSearchWidgetProvider.class, R.layout.trans_search_widget);
        int second = widgets.createWidget(TransSearchWidgetProvider.class, R.layout.trans_search_widget);
        shadowOf(app).clearNextStartedActivities();
        widgets.getViewFor(second).findViewById(R.id.fast_search_box).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(second, started.getIntExtra("appWidgetId", -1));
    }
}
