/*
 * Places a clock widget through Robolectric's widget manager and checks its first rendering of
 * time and date. It stores a category for the widget and refreshes it with a time-change
 * broadcast, then checks the icon. Finally it disables the provider and checks the category title
 * lookup, including its fallback for an unknown name.
 */
package com.baidu.searchbox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetProviderTest {

    @Test
    public void placedClockShowsTheTimeAndATimeChangeRefreshesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update for the new id on the clock_widget layout, so
        // the views read below are the ones it filled.
        int id = widgets.createWidget(ClockWidgetProvider.class, R.layout.clock_widget);

        View view = widgets.getViewFor(id);
        TextView clock = (TextView) view.findViewById(R.id.clock);
        // A minute may turn between the widget's update and this check.
        String shown = clock.getText().toString();
        // The test accepts the text getCurrentTimeText gives with either flag value.
        assertTrue(shown.equals(ClockWidgetHelper.getCurrentTimeText(app, false))
                || shown.equals(ClockWidgetHelper.getCurrentTimeText(app, true)));
        assertNotNull(((TextView) view.findViewById(R.id.clock_date)).getText());

        // The category that the configure screen saved for this widget picks its icon on the next
        // refresh, which a time change brings while a clock widget is placed (the first placed
        // one enabled the provider).
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ClockWidgetProvider.KEY_CATEGORY + id, ClockWidgetProvider.CATEGORY_WOOD).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The view is fetched again after the refresh rather than reusing the earlier one.
        ImageView icon = (ImageView) widgets.getViewFor(id).findViewById(R.id.clock_icon);
        assertEquals(R.drawable.clock_widget_icon_wood, shadowOf(icon.getDrawable()).getCreatedFromResId());
        new ClockWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        // After the disable broadcast, no registered receiver matches ACTION_TIME_CHANGED any
        // more.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_CHANGED)).isEmpty());
        assertEquals(R.string.clock_widget_wood, ClockWidgetProvider.getCategoryTitle(ClockWidgetProvider.CATEGORY_WOOD));
        // A category name that is not known falls back to the digital title.
        assertEquals(R.string.clock_widget_digital, ClockWidgetProvider.getCategoryTitle("unknown"));
    }
}
