/*
 * Coordinates a separately installed Wi-Fi plugin. It subscribes to network-error-view events,
 * initialises the plugin with config-synced timing values, launches its main entry, and starts a
 * free-Wi-Fi check on a worker thread unless the error view is the same one checked last time.
 * When the plugin reports free networks while the device is off Wi-Fi, it shows a clickable toast
 * if the app is in the foreground and a system notification otherwise. Both channels are throttled
 * by preference counters and timestamps keyed by a prefix, and checked against a configurable
 * daily time window, a per-day count and a minimum interval. The last error view sits in a static
 * weak reference that the check, the refresh and the toast-visibility test all share.
 */
package com.baidu.searchbox.plugins.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.explore.BdErrorView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.notification.NotificationChannels;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.searchbox.plugins.PluginWifiActivity;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.ui.drawable.DrawableLoader;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.TimeUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.ubc.UBC;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PluginWifi 管理类
 */
public class WifiPluginManager {

    /**
     * Gates every debug log call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * The same key is used to subscribe in init and to unregister in release, so both must keep
     * using this one value.
     */
    public static String eventBusKey = "WIFI_PLUGIN_EVENT_BUS";
    /**
     * A weak reference does not keep the view from being garbage-collected, so every reader must
     * handle get() returning null.
     */
    public static WeakReference<View> lastErrorView = null;

    /**
     * Subscribes first, then initialises the plugin; initPlugin returns early when the plugin is
     * not installed, so the subscription exists either way.
     */
    public static void init() {

        if (DEBUG) {
            Log.d("PluginWifi", "init");
        }

        // registered to receive the network error view event
        RxBus.subscribeStickyIo(eventBusKey, NetworkErrorView.ErrorViewEvent.class,
                new WifiErrorShowSubscriber());

        // init plugin
        initPlugin();
    }

    /**
     * Clearing the reference makes get() return null, so isErrorViewHidden then reports hidden and
     * the next startFreeWifiCheck runs even for the same view.
     */
    public static void release() {
        RxBus.unregister(eventBusKey);
        if (lastErrorView != null) {
            lastErrorView.clear();
        }
    }

    /**
     * A non-negative install version means installed; a negative one means not installed.
     */
    public static boolean isPluginInstalled(Context context) {
        return getPluginInstallVersion(context) >= 0;
    }

    private static long getPluginInstallVersion(Context context) {
        return PluginCache.getInstance(
                "com.dianxinos.optimizer.plugin.wifimgr"
        ).getInstallVersion(context);
    }

    /**
     * The passed context is ignored; the toast always uses the application context.
     */
    static void showFailToast(Context context) {
        ToastBuilder.makeText(
                AppContextHolder.getAppContext(), R.string.wifi_plugin_fail_hint).show();
    }

    /**
     * Logs the click event before invoking the plugin; the params object stays empty, so the
     * plugin receives "{}".
     */
    public static void startPlugin(String source) {

        if (DEBUG) {
            Log.d("PluginWifi", "startPlugin from = " + source);
        }

        Context context = AppContextHolder.getAppContext();

        JSONObject params = new JSONObject();

        sendWifiUbc("click", source);

        PluginInvoker.invokePlugin(
                context, "com.dianxinos.optimizer.plugin.wifimgr",
                "wifimgr_start_main", source, params.toString(),
                new WifiInitFailCallback(context), null
        );
    }

    /**
     * Converts config values to milliseconds before passing them to the plugin's init entry.
     */
    private static void initPlugin() {

        final Context context = AppContextHolder.getAppContext();

        if (!isPluginInstalled(context)) {
            return;
        }

        if (DEBUG) {
            Log.d("PluginWifi", "initPlugin");
        }

        JSONObject params = new JSONObject();

        // Stable Wi-Fi length is configured in seconds; the default 30 becomes 30 * 1000 = 30000
        // ms.
        long stableWifiLength = ConfigSyncManager.getLong(
                "pref_wifi_stable_wifi_length", 30L);
        // Detection interval is configured in minutes; the default 5 becomes 5 * 60 * 1000 =
        // 300000 ms.
        long freeWifiInterval = ConfigSyncManager.getLong(
                "pref_wifi_detection_interval_min", 5L);

        try {
            params.put("wifi_lasting", stableWifiLength * 1000L);
            params.put("query_interval", freeWifiInterval * 60 * 1000L);
        } catch (JSONException e) {
            // put with a non-null key and a long value does not throw in practice; the catch only
            // handles the checked exception.
            e.printStackTrace();
        }

        PluginInvoker.invokePlugin(
                context, "com.dianxinos.optimizer.plugin.wifimgr",
                "wifimgr_init", "searchbox", params.toString(),
                new PluginInitResultCallback(), null
        );
    }

    /**
     * Does nothing when the plugin is absent; otherwise schedules at most one check per distinct
     * live error view.
     */
    static void startFreeWifiCheck(String source, View errorView) {

        Context context = AppContextHolder.getAppContext();
        if (!isPluginInstalled(context)) {
            return;
        }

        if (DEBUG) {
            Log.d("PluginWifi", "checkFreeWifi from = " + source);
        }

        // 相同的errorView只检查一次
        if (lastErrorView != null
                && lastErrorView.get() != null
                && lastErrorView.get().equals(errorView)) {

            if (DEBUG) {
                Log.d("PluginWifi", "checkFreeWifi error view equals");
            }
        } else {

            // The reference is replaced before the task is queued, so a second call with the same
            // view made right after is skipped.
            lastErrorView = new WeakReference<View>(errorView);

            // The check runs on a worker thread, so the task must not touch views directly.
            new TaskManager("wifimgr_check_free_wifi", true)
                    .addTask(new CheckFreeWifiTask(
                            Task.RunningStatus.WORK_THREAD,
                            context, source, errorView))
                    .execute();
        }
    }

    /**
     * Only redraws when the device is not on Wi-Fi and the last error view is still alive; the
     * task is posted to the UI thread with zero delay.
     */
    static void refreshErrorView() {

        Context context = AppContextHolder.getAppContext();

        if (!NetworkUtils.isWifiNetworkConnected(context) && lastErrorView != null) {
            final View errorView = lastErrorView.get();
            if (errorView != null) {
                final View.OnClickListener retryListener = new RetryClickListener();
                Runnable task = new ShowErrorViewTask(errorView, context, retryListener);
                Utility.runOnUiThread(task, 0L);
            }
        }
    }

    /**
     * Puts bottomView into the error view's bottom frame and makes the whole frame a retry target;
     * nothing happens when the frame is absent.
     */
    static void addBottomView(Context context, View errorView, View.OnClickListener retryListener, View bottomView) {

        if (DEBUG) {
            Log.d("PluginWifi", "view not instance of NetworkErrorView");
        }

        FrameLayout bottomLayout = (FrameLayout) errorView.findViewById(
                R.id.emptyview_bottom_layout);
        // Changes the existing layout params in place; null when there is no bottom layout or it has none.
        RelativeLayout.LayoutParams params = bottomLayout != null
                ? adjustBottomMargin(context, bottomLayout) : null;
        // With a null bottomView the margin has already been changed in place above, but the frame
        // is not shown and no listener is set.
        if (bottomLayout != null && bottomView != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.addView(bottomView);
            if (params != null) {
                bottomLayout.setLayoutParams(params);
            }
            // The listener sits on the whole frame, so a tap anywhere in it retries, not only on
            // the added view.
            bottomLayout.setOnClickListener(retryListener);
        }
    }

    /**
     * The cast assumes the layout is a child of a RelativeLayout; other layout param types throw
     * ClassCastException.
     */
    static RelativeLayout.LayoutParams adjustBottomMargin(Context context, ViewGroup bottomLayout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        if (params != null) {
            // Orientations other than portrait and landscape leave the existing bottom margin
            // unchanged.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.empty_view_bottom_margin_portrait);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.empty_view_bottom_margin_landscape);
            }
        }
        return params;
    }

    /**
     * Inflated with no parent, so the root's layout_* attributes are not applied until the caller
     * adds it to a parent; day mode returns the view as inflated.
     */
    static View getErrorViewEntry(Context context, boolean isNight) {

        View wifiErrorView = LayoutInflater.from(context).inflate(R.layout.wifi_errorview_entry, null);

        if (isNight) {
            if (DEBUG) {
                Log.d("PluginWifi", "getErrorViewEntry isNight=" + true);
            }
            ImageView wifiIcon = (ImageView) wifiErrorView.findViewById(R.id.wifi_icon);
            TextView wifiText = (TextView) wifiErrorView.findViewById(R.id.wifi_text);
            ImageView wifiArrow = (ImageView) wifiErrorView.findViewById(R.id.wifi_arrow);
            // From Android M the theme-aware overload is used; older versions use the
            // single-argument one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                wifiText.setTextColor(context.getResources().getColorStateList(R.color.wifi_errorview_text_color_night, null));
            } else {
                wifiText.setTextColor(context.getResources().getColorStateList(R.color.wifi_errorview_text_color_night));
            }
            wifiIcon.setImageDrawable(DrawableLoader.getDrawable(
                    context.getResources(), R.drawable.searchbox_wifi_errorview_icon_night));
            wifiArrow.setImageDrawable(DrawableLoader.getDrawable(
                    context.getResources(), R.drawable.searchbox_wifi_errorview_arrow_night));
        }
        return wifiErrorView;
    }

    /**
     * A no-op for views that are not BdErrorView.
     */
    static void showBdErrorLink(View errorView) {
        if (errorView instanceof BdErrorView) {
            BdErrorView bdErrorView = (BdErrorView) errorView;
            bdErrorView.mLinkText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param freeWifiCount the free wifi count
     */
    public static void onFreeWifiFound(int freeWifiCount) {

        if (DEBUG) {
            Log.d("PluginWifi", "onFreeWifiFound count = " + freeWifiCount);
        }

        Context context = AppContextHolder.getAppContext();

        if (NetworkUtils.isWifiNetworkConnected(context)) {
            if (DEBUG) {
                Log.d("PluginWifi", "onFreeWifiFound WifiNetworkConnected");
            }
        } else {
            // Both calls pass false, so the time window, daily count and interval throttling all
            // apply.
            if (Utility.isAppInForeground()) {
                showFloatToast(false);
            } else {
                showNotification(false);
            }
        }
    }

    /**
     * Shows when ignoreTime is true, or when the error view is not visible and throttling allows;
     * short-circuiting means shouldNotify, which may reset the daily count, only runs when the
     * view is hidden.
     */
    public static void showFloatToast(boolean ignoreTime) {

        if (!(ignoreTime
                || (isErrorViewHidden()
                && shouldNotify("pref_wifi_supernatant_")))) {
            return;
        }

        if (DEBUG) {
            Log.d("PluginWifi", "showFloatToast");
        }

        // The top activity is preferred so the toast attaches to what is on screen; the app
        // context is the fallback, and it is also used for string lookup.
        Context context = ActivityTracker.getTopActivity();
        final Context appContext = AppContextHolder.getAppContext();
        if (context == null) {
            context = appContext;
        }

        String toastContent = appContext.getString(R.string.wifi_toast_hint_text);
        String toastAction = appContext.getString(R.string.wifi_toast_button_text);

        // show toast: includes gif, content, button
        ToastBuilder.makeText(context, toastContent)
                .setIcon(Uri.parse("asset://com.baidu.searchbox/wifi_gif_icon.gif"))
                .setButtonText(toastAction)
                .setDuration(5)
                .setClickListener(new ToastClickListener())
                .showClickableToast();

        // Recording after showing counts this toast against the daily limit and restarts the
        // interval.
        sendWifiUbc("show", "toast");
        recordNotify("pref_wifi_supernatant_");
    }

    /**
     * Treated as hidden when there is no reference, the view was collected, or it is not shown on
     * screen.
     */
    private static boolean isErrorViewHidden() {

        return (lastErrorView == null
                || lastErrorView.get() == null
                || !lastErrorView.get().isShown());
    }

    /**
     * With ignoreTime false the notification goes through the same throttling as the toast, but
     * under its own preference prefix.
     */
    public static void showNotification(boolean ignoreTime) {

        if (!(ignoreTime || shouldNotify("pref_wifi_notification_"))) {
            return;
        }

        if (DEBUG) {
            Log.d("PluginWifi", "showNotification");
        }

        final Context context = AppContextHolder.getAppContext();

        Intent intent = new Intent(context, PluginWifiActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("wifimgr_start_main_from", "push");

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and
        // update its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(R.string.wifi_notification_title);
        String text = context.getString(R.string.wifi_notification_content);
        long when = System.currentTimeMillis();

        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true) //点击后，通知消除
                .setContentIntent(pendingIntent)
                .setTicker(title)
                .setWhen(when)
                .setContentTitle(title)
                .setContentText(text);

        // decodeResource can return null, so the large icon is only set when decoding succeeds.
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wifi_notification_large_icon);
        if (largeIconBitmap != null) {
            builder.setLargeIcon(largeIconBitmap);
        }

        if (APIUtils.hasLollipop()) {
            builder.setSmallIcon(R.drawable.notification_icon_m);
        } else {
            builder.setSmallIcon(R.drawable.icon_statusbar);
        }

        NotificationChannels.applyChannelId(builder, "fastsearch_channel");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means each new notification replaces the previous one rather than stacking.
        manager.notify(20170719, builder.build());

        sendWifiUbc("show", "push");
        recordNotify("pref_wifi_notification_");
    }

    /**
     * Returns true when the activity stack is unavailable or holds exactly one activity; an empty
     * stack gives false.
     */
    public static boolean isBackHome() {
        boolean isBackHome = true;
        LinkedList<WeakReference<Activity>> activityList = ActivityTracker.getActivityStack();
        if (activityList != null) {
            int activities = activityList.size();
            if (DEBUG) {
                Log.d("PluginWifi", "isBackHome size = " + activities);
            }
            isBackHome = (activities == 1);
        }
        return isBackHome;
    }

    /**
     * Returns false outside the time window. Inside it, a new day resets the count and passes;
     * otherwise the daily limit must not be reached. Last comes the interval test: with the
     * default 30 minutes (1800000 ms), a notice at 10:00 blocks another until after 10:30.
     */
    private static boolean shouldNotify(String prefix) {

        boolean shouldNotify = false;

        if (isInTimeRange(prefix)) {

            long now = System.currentTimeMillis();
            long lastNotifyTime = PreferenceUtils2.getLong(prefix + "last_notify_time", 0L);

            // resetCountIfNewDay is evaluated first for its side effect, so a new day zeroes the
            // count before any limit check.
            if (!(resetCountIfNewDay(prefix, now, lastNotifyTime) || !isNotifyLimitReached(prefix))) {
                return false;
            }

            long interval = now - lastNotifyTime;
            long configInterval = ConfigSyncManager.getLong(prefix + "interval", 30L) * 60 * 1000L;
            shouldNotify = (interval > configInterval);
        }
        return shouldNotify;
    }

    /**
     * Times are compared as minutes since midnight with both ends inclusive. The toast default is
     * 0:00 to 24:00 (0 to 1440), which covers every minute; the notification default is 11:00 to
     * 23:00 (660 to 1380).
     */
    private static boolean isInTimeRange(String prefix) {

        boolean inTimeRange = false;
        String validStartTime = ConfigSyncManager.getString(prefix + "start_time", "");
        String validEndTime = ConfigSyncManager.getString(prefix + "end_time", "");

        boolean isToast = "pref_wifi_supernatant_".equals(prefix);
        int defaultStartHour = isToast ? 0 : 11;
        int defaultEndHour = isToast ? 24 : 23;

        int startTime = parseTimeMinutes(validStartTime, defaultStartHour);
        int endTime = parseTimeMinutes(validEndTime, defaultEndHour);

        Calendar calendar = GregorianCalendar.getInstance();
        int currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        // Equal start and end fall to the else branch, where the negated test is always true, so
        // the window covers the whole day.
        if (startTime < endTime) {
            inTimeRange = (currentTime >= startTime && currentTime <= endTime);
        } else {
            // range crosses midnight
            inTimeRange = !(currentTime > endTime && currentTime < startTime);
        }
        return inTimeRange;
    }

    /**
     * Parses "H:mm" into minutes, for example "7:30" to 450. An empty string, no colon, or a
     * leading colon falls back to defaultHour * 60; non-numeric parts throw NumberFormatException,
     * which is not caught here.
     */
    private static int parseTimeMinutes(String time, int defaultHour) {
        int timeInMinutes;
        int index = time.indexOf(':');
        if (index > 0) {
            int hour = Integer.parseInt(time.substring(0, index));
            int minute = Integer.parseInt(time.substring(index + 1));
            timeInMinutes = hour * 60 + minute;
        } else {
            timeInMinutes = defaultHour * 60;
        }
        return timeInMinutes;
    }

    /**
     * Returns true only when it has just zeroed the count for a new day.
     */
    private static boolean resetCountIfNewDay(String prefix,long now, long lastNotifyTime) {

        if (!TimeUtils.isSameDay(now, lastNotifyTime)) {
            PreferenceUtils2.setInt(prefix + "notify_count", 0);
            return true;
        }
        return false;
    }

    /**
     * The configured daily allowance defaults to 1; the limit counts as reached once the stored
     * count is at least that value.
     */
    private static boolean isNotifyLimitReached(String prefix) {

        boolean isLimitReached = true;
        int currentCount = PreferenceUtils2.getInt(prefix + "notify_count", 0);

        if (DEBUG) {
            Log.d("PluginWifi", prefix + " current count = " + currentCount);
        }

        int totalCount = ConfigSyncManager.getInt(prefix + "count", 1);
        if (currentCount < totalCount) {
            isLimitReached = false;
        }
        return isLimitReached;
    }

    /**
     * Stores the current time and increments the daily count that isNotifyLimitReached compares
     * against.
     */
    private static void recordNotify(String prefix) {
        PreferenceUtils2.setLong(prefix + "last_notify_time", System.currentTimeMillis());
        int currentCount = PreferenceUtils2.getInt(prefix + "notify_count", 0);
        PreferenceUtils2.setInt(prefix + "notify_count", ++currentCount);
    }

    /**
     * Sends event 531 with fixed "from" and "page" values. In this class type is "click" or
     * "show", and source is the caller's source, "toast" or "push".
     */
    static void sendWifiUbc(String type, String source) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);                  // 点击、显示
        map.put("from", "tool");
        map.put("page", "wifi");
        map.put("source", source);
        UBC.onEvent("531", map);
    }

}
