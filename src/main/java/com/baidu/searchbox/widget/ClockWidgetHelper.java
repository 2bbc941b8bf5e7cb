/*
 * Carries the work of a clock AppWidgetProvider, which forwards its lifecycle calls to these
 * methods. A repeating minute TIME_TICK alarm is armed whenever a widget of the provider exists or
 * updates, and cancelled when the last one is disabled. Any valid broadcast that carries a widget
 * id makes the callback refresh that widget, and the alarm-clock and calendar actions also try to
 * open a matching app. The callback's category tags every tick intent, so scheduling and
 * cancelling match only while it stays the same. Static helpers build per-widget broadcast
 * intents, format the current time and store the weather refresh time.
 */
package com.baidu.searchbox.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.util.Utility;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ClockWidgetHelper {
    /**
     * Supplied by the provider: its category tags the tick intents, and it handles widget
     * refreshes and the two launch actions.
     */
    public interface WidgetCallback {
        String getCategory();
        void handleAlarmClock(Context context, Intent intent);
        void handleCalendar(Context context, Intent intent);
        void onWidgetUpdate(Context context, int appWidgetId, Map<String, Object> config);
    }
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = ClockWidgetHelper.class.getSimpleName();

    public Context mContext;
    public AppWidgetProvider provider;
    public WidgetCallback callback;

    public ClockWidgetHelper (Context context, AppWidgetProvider appWidgetProvider, WidgetCallback widgetCallback) {
        mContext = context;
        provider = appWidgetProvider;
        callback = widgetCallback;
    }

    public void onEnabled(Context context) {
    }

    public void  onReceive (Context context, Intent intent) {
        // Intents that the guard marks invalid are ignored entirely.
        if (!ActivityGuard.isInvalidIntent(intent)) {
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider.getClass()));
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                // This re-arms the tick on every received broadcast. An alarm with an equal
                // PendingIntent replaces the earlier one, so repeated calls do not stack.
                this.scheduleTimeTick(context);
            }

            // 0 is the default and never a real widget id, so intents without the extra skip the
            // refresh.
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            if (appWidgetId != 0) {
                callback.onWidgetUpdate(context, appWidgetId, null);
            }

            String action = intent.getAction();
            if ("com.baidu.searchbox.action.ALARM_CLOCK".equals(action)) {
                // Try the known clock apps of various vendors until one starts.
                Utility.startUncertainActivitySafely(context, new ComponentName[] {new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"), new ComponentName("com.google.android.deskclock", "com.android.deskclock.AlarmClock"), new ComponentName("com.google.android.deskclock", "com.android.deskclock.DeskClock"), new ComponentName("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"), new ComponentName("com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"), new ComponentName("com.lenovomobile.clock", "com.lenovomobile.clock.Clock"), new ComponentName("com.etonmobile.alarm", "com.etonmobile.main.EtonClockActivity"), new ComponentName("com.baidu.baiduclock", "com.baidu.baiduclock.BaiduClock"), new ComponentName("com.sonyericsson.organizer", "com.sonyericsson.organizer.Organizer"), new ComponentName("com.yulong.android.xtime", "yulong.xtime.ui.main.XTimeActivity"), new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"), new ComponentName("com.android.deskclock", "com.android.deskclock.ScreensaverActivity")}, "clock", ".AlarmClock", "alarmPackpageSaveKey", "alarmActivitySaveKey");
                // The callback runs after the launch attempt, whatever its outcome.
                callback.handleAlarmClock(context, intent);
            } else if ("com.baidu.searchbox.action.CALENDAR".equals(action)) {
                // Try the known calendar apps of various vendors until one starts.
                Utility.startUncertainActivitySafely(context, new ComponentName[] {new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity"), new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity"), new ComponentName("com.lenovo.app.Calendar", "com.lenovo.app.Calendar.MonthUI"), new ComponentName("com.lenovo.app.Calendar", "com.lenovo.app.Calendar.MonthActivityNew"), new ComponentName("com.etonmobile.chinesecalendar", "com.etonmobile.chinesecalendar.MainViewActivity"), new ComponentName("com.yulong.android.calendar", "com.yulong.android.calendar.ui.base.LaunchActivity"), new ComponentName("com.lenovo.calendar", "com.lenovo.calendar.SplashActivity"), new ComponentName("com.samsung.android.calendar", "com.android.calendar.AllInOneActivity")}, "calendar", ".LaunchActivity", "calendarPackpageSaveKey", "calendarActivitySaveKey");
                callback.handleCalendar(context, intent);
            }

        }
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // This re-arms the same minute tick; the manager and the widget id are not needed for it.
        this.scheduleTimeTick(context);
    }

    public void onDeleted(Context context, int[] appWidgetIds) {

    }

    public void onDisabled(Context context) {
        // This is called when the last widget instance is removed, so the tick stops only then.
        this.cancelTimeTick(context);
    }

    public void scheduleTimeTick(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
        PendingIntent pendingIntent = this.createBroadcastIntent(context, "com.baidu.searchbox.action.TIME_TICK");
        long now = System.currentTimeMillis();
        // First tick at the start of the next minute, then once a minute.
        alarmManager.setRepeating(1, now + 60000L - now % 60000L, 60000L, pendingIntent);
    }

    public void cancelTimeTick(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
        PendingIntent pendingIntent = this.createBroadcastIntent(context, "com.baidu.searchbox.action.TIME_TICK");
        // Cancel only matches the alarm if the intent's action, package, category and request code
        // equal those used when scheduling.
        alarmManager.cancel(pendingIntent);
    }

    private PendingIntent createBroadcastIntent(Context context, String string) {
        Intent intent = new Intent(string);
        intent.setPackage(context.getPackageName());
        intent.addCategory(callback.getCategory());
        // With request code 0 and no flags, an existing equal PendingIntent is returned instead of
        // a new one.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    public static String getCurrentTimeText(Context context, boolean isReduceTime) {
        // The pattern follows the user's 12/24-hour setting; neither pattern adds an AM/PM marker.
        String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "kk:mm" : "hh:mm";
        Calendar calendar = Calendar.getInstance();
        // With isReduceTime set, the text is one minute behind: at 10:00:30 in 24-hour mode it
        // reads "09:59".
        if (isReduceTime) {
            calendar.setTimeInMillis(System.currentTimeMillis() - 60000L);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        return android.text.format.DateFormat.format(pattern, calendar).toString();
    }

    /**
     * Here the string is a DateFormat pattern applied to the current time.
     */
    public static String formatCurrentTime(Context context, String string) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return android.text.format.DateFormat.format(string, calendar).toString();
    }

    public static PendingIntent createWidgetPendingIntent(Context context, int appWidgetId, String action, String category) {
        Set categories = new HashSet();
        categories.add(category);
        return createWidgetPendingIntent(context, appWidgetId, action, categories);
    }

    public static PendingIntent createWidgetPendingIntent(Context context, int appWidgetId, String action, Set<String> categories) {
        // Every widget uses request code 0. The intents still differ by data URI, so each widget
        // gets its own PendingIntent, and an existing one keeps the extras it was created with.
        return PendingIntent.getBroadcast(context, 0, createWidgetIntent(context, appWidgetId, action, categories), 0);
    }

    public static Intent createWidgetIntent(Context context, int appWidgetId, String action, String category) {
        Set categories = new HashSet();
        categories.add(category);
        return createWidgetIntent(context, appWidgetId, action, categories);
    }

    public static Intent createWidgetIntent(Context context, int appWidgetId, String action, Set<String> categories) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        Iterator iterator = categories.iterator();

        while(iterator.hasNext()) {
            String category = (String)iterator.next();
            intent.addCategory(category);
        }

        // A distinct data URI per widget keeps the pending intents apart.
        intent.setData(Uri.parse("widgetid://" + appWidgetId));
        intent.putExtra("appWidgetId", appWidgetId);
        // 32 is FLAG_INCLUDE_STOPPED_PACKAGES, so the broadcast still reaches the app when it is
        // in the stopped state.
        intent.addFlags(32);
        return intent;
    }

    public static void saveWeatherRefreshTime(Context context, long refreshTime) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("key_refresh_widget_weather_time", refreshTime);
        // commit writes to storage synchronously on the calling thread.
        editor.commit();
    }
}
