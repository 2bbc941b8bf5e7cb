package com.baidu.searchbox.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * How the app was reached and what the device offers: the fast search entries (the search bar
 * in the notification shade, which starts search through the fast search receivers), the
 * screen size and the night mode.
 */
public final class DeviceCapability {
    private static final String KEY_NOTIFICATION_SEARCH = "notification_search_enabled";
    private static final String FAST_SEARCH_CHANNEL = "fastsearch_channel";
    private static final String FAST_SEARCH_TXT_RECEIVER = "com.baidu.searchbox.fastsearch.FastSearchTxtReceiver";
    private static final String FAST_SEARCH_VOICE_RECEIVER = "com.baidu.searchbox.fastsearch.FastSearchVoiceReceiver";
    private static final int NOTIFICATION_ID = 0x5ea2c;

    private static volatile boolean sFromFastSearch;
    private static volatile boolean sFromVoiceSearch;
    private static volatile boolean sNotExistInTask;
    private static volatile boolean sLaunchedFromBackground;
    private static volatile boolean sLargeScreen;

    private DeviceCapability() {
    }

    /** Reads what the device offers once at start-up. */
    public static void init(Context context) {
        Configuration config = context.getResources().getConfiguration();
        sLargeScreen = config.smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen() {
        return sLargeScreen;
    }

    public static void setFromFastSearch(boolean fromFastSearch) {
        sFromFastSearch = fromFastSearch;
    }

    public static void setFromVoiceSearch(boolean fromVoiceSearch) {
        sFromVoiceSearch = fromVoiceSearch;
    }

    public static void setNotExistInTask(boolean notExistInTask) {
        sNotExistInTask = notExistInTask;
    }

    public static void setLaunchedFromBackground(boolean launchedFromBackground) {
        sLaunchedFromBackground = launchedFromBackground;
    }

    /** The search was started from a fast search entry (the notification search bar). */
    public static boolean isFastSearchMode() {
        return sFromFastSearch;
    }

    /** Started from a fast search entry, by text or by voice. */
    public static boolean isFastMode() {
        return sFromFastSearch || sFromVoiceSearch;
    }

    /** The intent comes from a fast search entry. */
    public static boolean isFastSearchIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra("isFastSearch", false);
    }

    public static boolean isNotificationSearchEnabled(Context context) {
        return PreferenceUtils2.getBoolean(KEY_NOTIFICATION_SEARCH, false);
    }

    public static void setNotificationSearchEnabled(Context context, boolean enabled) {
        PreferenceUtils2.setBoolean(KEY_NOTIFICATION_SEARCH, enabled);
    }

    /** The notification search bar is switched on. */
    public static boolean isFastSearchBarEnabled() {
        return isNotificationSearchEnabled(AppRuntime.getAppContext());
    }

    /** A search that the notification search bar started. */
    public static boolean isFastSearchBarMode() {
        return sFromFastSearch && isFastSearchBarEnabled();
    }

    /** Shows the search bar in the notification shade; tapping it starts a search. */
    public static void showNotificationSearch() {
        Context context = AppRuntime.getAppContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), FAST_SEARCH_TXT_RECEIVER));
        intent.putExtra("search_source", "notification");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(pending)
                .setOngoing(true);
        // The bar's voice button starts a voice search through the voice receiver.
        Intent voice = new Intent();
        voice.setComponent(new ComponentName(context.getPackageName(), FAST_SEARCH_VOICE_RECEIVER));
        builder.addAction(0, context.getString(R.string.fast_search_voice), PendingIntent.getBroadcast(context, 1,
                voice, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && nm.getNotificationChannel(FAST_SEARCH_CHANNEL) != null) {
            builder.setChannelId(FAST_SEARCH_CHANNEL);
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    public static void cancelNotificationSearch(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    /** After a reboot the search bar comes back when it is switched on. */
    public static void onDeviceBoot(Context context) {
        if (isNotificationSearchEnabled(context)) {
            showNotificationSearch();
        }
    }

    public static boolean isNightMode(Context context) {
        return NightModeHelper.isNightMode(context);
    }

    /** The notification shade is dark before Android 5 and light from then on. */
    public static boolean isDarkNotificationTheme(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
