/*
 * Every refresh ends in onWidgetUpdate, which rebuilds a widget's whole layout from the category
 * saved under KEY_CATEGORY plus its id, the current time and date, and two tap intents. Lifecycle
 * calls and broadcasts go to a lazily built ClockWidgetHelper first, then this class does its own
 * work. The saved categories in the default shared preferences are shared with
 * ClockWidgetConfigure, which writes them, and onDeleted clears them. onEnabled and onDisabled tie
 * the broadcast registration in AppInitializer to whether any clock widget is placed.
 */
package com.baidu.searchbox.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.baidu.searchbox.AppInitializer;
import com.baidu.searchbox.R;

import java.util.Map;

/**
 * The clock widget: shows the time and the date, opens the alarm clock or the calendar on a tap.
 * Each placed widget has one of the clock categories (digital, analog, transparent, wood), which
 * ClockWidgetConfigure lets the user pick; the time is refreshed by the helper's once-a-minute
 * tick and whenever the date, time or time zone changes (AppInitializer registers this class for
 * those broadcasts while a clock widget is placed).
 */
public class ClockWidgetProvider extends AppWidgetProvider implements ClockWidgetHelper.WidgetCallback {
    public static final String CATEGORY_DIGITAL = "com.baidu.searchbox.category.DIGITAL";
    public static final String CATEGORY_ANALOG = "com.baidu.searchbox.category.ANALOG";
    public static final String CATEGORY_TRANSPARENT = "com.baidu.searchbox.category.TRANSPARENT";
    public static final String CATEGORY_WOOD = "com.baidu.searchbox.category.WOOD";
    /**
     * getWidgetCategory returns one of these strings, and the title and icon lookups compare
     * against them exactly, so any other stored value shows as digital.
     */
    public static final String[] CLOCK_CATEGORIES = {CATEGORY_DIGITAL, CATEGORY_ANALOG, CATEGORY_TRANSPARENT, CATEGORY_WOOD};
    /** Preference key prefix of a widget's category (followed by the widget id). */
    public static final String KEY_CATEGORY = "clock_widget_category_";

    /**
     * Built with the context of the first call that needs it and reused after that, even when a
     * later call passes another context.
     */
    private ClockWidgetHelper mHelper;

    private ClockWidgetHelper getHelper(Context context) {
        if (mHelper == null) {
            mHelper = new ClockWidgetHelper(context, this, this);
        }
        return mHelper;
    }

    public static int getCategoryTitle(String category) {
        // The constant is the receiver of equals, so a null category is fine and, like any unknown
        // one, ends in the digital branch.
        if (CATEGORY_ANALOG.equals(category)) {
            return R.string.clock_widget_analog;
        } else if (CATEGORY_TRANSPARENT.equals(category)) {
            return R.string.clock_widget_transparent;
        } else if (CATEGORY_WOOD.equals(category)) {
            return R.string.clock_widget_wood;
        }
        return R.string.clock_widget_digital;
    }

    public static int getCategoryIcon(String category) {
        if (CATEGORY_ANALOG.equals(category)) {
            return R.drawable.clock_widget_icon_analog;
        } else if (CATEGORY_TRANSPARENT.equals(category)) {
            return R.drawable.clock_widget_icon_transparent;
        } else if (CATEGORY_WOOD.equals(category)) {
            return R.drawable.clock_widget_icon_wood;
        }
        return R.drawable.clock_widget_icon_digital;
    }

    /** The category saved for a widget, digital when none is. */
    public static String getWidgetCategory(Context context, int appWidgetId) {
        // For widget id 12 the key is "clock_widget_category_12"; a widget never configured reads
        // as digital.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CATEGORY + appWidgetId, CATEGORY_DIGITAL);
    }

    @Override
    public String getCategory() {
        // The helper is always told digital; each widget's own category is read separately in
        // onWidgetUpdate.
        return CATEGORY_DIGITAL;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted, onEnabled and
        // onDisabled before the helper sees the same intent.
        super.onReceive(context, intent);
        getHelper(context).onReceive(context, intent);
        String action = intent.getAction();
        // Only these four actions refresh the widgets; every other action is handled by super and
        // the helper alone.
        if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action) || "com.baidu.searchbox.action.TIME_TICK".equals(action)) {
            // Every placed clock widget is redrawn, not just one, since a time change affects them
            // all.
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ClockWidgetProvider.class));
            if (ids != null) {
                for (int id : ids) {
                    // onWidgetUpdate never reads its config argument, so null is enough here.
                    onWidgetUpdate(context, id, null);
                }
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            // The helper handles each id before its layout is rebuilt.
            getHelper(context).onUpdate(context, appWidgetManager, id);
            onWidgetUpdate(context, id, null);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        getHelper(context).onDeleted(context, appWidgetIds);
        for (int id : appWidgetIds) {
            // Deleting the saved category leaves no preference entry behind for a widget id that
            // no longer exists.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_CATEGORY + id).apply();
        }
    }

    @Override
    public void onEnabled(Context context) {
        getHelper(context).onEnabled(context);
        AppInitializer.getInstance().registerClockReceiver();
    }

    @Override
    public void onDisabled(Context context) {
        getHelper(context).onDisabled(context);
        AppInitializer.getInstance().unregisterClockReceiver();
    }

    @Override
    public void handleAlarmClock(Context context, Intent intent) {
    }

    @Override
    public void handleCalendar(Context context, Intent intent) {
    }

    @Override
    public void onWidgetUpdate(Context context, int appWidgetId, Map<String, Object> config) {
        // Each call builds a fresh RemoteViews with every view set and its tap intents, and
        // updateAppWidget replaces the widget's whole layout with it.
        String category = getWidgetCategory(context, appWidgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_widget);
        views.setTextViewText(R.id.clock, ClockWidgetHelper.getCurrentTimeText(context, false));
        views.setTextViewText(R.id.clock_date, ClockWidgetHelper.formatCurrentTime(context, "yyyy-MM-dd EEEE"));
        views.setImageViewResource(R.id.clock_icon, getCategoryIcon(category));
        // Tapping the time sends the alarm-clock action and tapping the date sends the calendar
        // action, each built with this widget's id and category.
        PendingIntent alarm = ClockWidgetHelper.createWidgetPendingIntent(context, appWidgetId,
                "com.baidu.searchbox.action.ALARM_CLOCK", category);
        views.setOnClickPendingIntent(R.id.clock, alarm);
        PendingIntent calendar = ClockWidgetHelper.createWidgetPendingIntent(context, appWidgetId,
                "com.baidu.searchbox.action.CALENDAR", category);
        views.setOnClickPendingIntent(R.id.clock_date, calendar);
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }
}
