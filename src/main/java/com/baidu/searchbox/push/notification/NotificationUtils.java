/*
 * Decides when to prompt the user about disabled notifications, and opens the system settings
 * where they can be turned on. showNotificationDialogIfNeeded asks isNotificationEnabled2 first.
 * If notifications are off, it limits the prompt with a stored timestamp and a synced interval,
 * both in seconds. The prompt's positive button hands the activity to a settings listener.
 * openNotificationSettings tries the per-app notification screen and falls back to the app details
 * screen. The three receive flags return true whenever the push bind type is 2 to 5; otherwise
 * they read stored preferences that default to true.
 */
package com.baidu.searchbox.push.notification;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.dialog.PromptDialog;
import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ConfigSyncManager;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    public static void showNotificationDialogIfNeeded(Activity activity) {
        if (isNotificationEnabled2(AppContextHolder.getAppContext())) {
            return;
        }
        // A missing timestamp reads as 0, so the first check compares the full current epoch
        // seconds against the threshold.
        long lastShowTime = PreferenceUtils2.getLong("dialog_last_showtime_key", 0);
        long currentTime = System.currentTimeMillis() / 1000;// seconds

        //默认为7天
        long showThreshold = 604800;

        // A numeric value above zero replaces the 7-day default. Zero or a negative value returns
        // without showing anything. A non-numeric value is logged and the default is kept.
        // Example: config "86400", last shown at 1000000, now 1086401: the difference 86401
        // exceeds 86400, so the dialog shows.
        String configValue = ConfigSyncManager.getString("pref_push_interval", String.valueOf(showThreshold));
        if (!TextUtils.isEmpty(configValue)) {
            try {
                long value = Long.parseLong(configValue);
                if (value > 0) {
                    showThreshold = value;
                } else {
                    return;
                }
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("NotificationUtils", "checkNotificationsEnabled() Exception:" + e);
                }
            }
        }

        // The comparison is strict, so exactly one interval after the last show is not enough.
        boolean showDialog = (currentTime - lastShowTime) > showThreshold;
        if (showDialog) {
            // The timestamp is saved before the dialog is attempted. A show skipped for a null or
            // finishing activity still starts a new interval.
            PreferenceUtils2.setLong("dialog_last_showtime_key", currentTime);
            showNotificationDialog(activity);
        }
    }

    public static void showNotificationDialog(Activity activity) {
        if (activity != null) {
            PromptDialog.Builder builder = new PromptDialog.Builder(activity);
            builder.setTitle(null);
            PromptDialog dialog = (PromptDialog) builder.create();
            // The dialog cannot be dismissed with back or an outside tap, so the user must press
            // one of its buttons.
            dialog.setCancelable(false);
            dialog.setPositiveButtonListener(new NotificationSettingClickListener(activity));
            dialog.setOwnerActivity(activity);
            // A dialog is not attached to a finishing or destroyed activity's window. The display
            // event below is logged only when the dialog is actually shown.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
                UBC.onEvent("377", Utility.generateJsonString("type", "display"));
            }
        }
    }

    public static void openNotificationSettings(Context context) {
        // Any exception from building or launching the notification-settings intent falls through
        // to the app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                context.startActivity(intent);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("NotificationUtils", "openNotificationSettingPages() Exception:" + e);
                }
                //出现异常则跳转到应用设置界面
                openAppDetailSettings(context);
            }
        } else {
            openAppDetailSettings(context);
        }
    }

    public static void openAppDetailSettings(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        // NEW_TASK lets this be started from a non-Activity context such as the application
        // context. Unlike the caller above, this method catches nothing, so launch failures
        // propagate.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the OP_POST_NOTIFICATION constant and calls checkOpNoThrow(op, uid, package) through
     * reflection, and reports enabled only for MODE_ALLOWED. Below KitKat, or when any reflective
     * step throws, it returns true. In those cases showNotificationDialogIfNeeded never prompts.
     */
    public static boolean isNotificationEnabled2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the argument passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg})) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("NotificationUtils", "isNotificationEnabled() Exception:" + e);
                }
            }
        }
        return true;
    }

    public static boolean isReceiveSoundNotifyEnabled() {
        // A bind type of 2 to 5 forces true without consulting the preference. The same holds for
        // the vibrate and general notify flags below.
        return isPushBindEnabled() || PreferenceUtils2.getBoolean("key_receive_msg_notify_sound", true);
    }

    public static boolean isReceiveVibrateNotifyEnabled() {
        return isPushBindEnabled() || PreferenceUtils2.getBoolean("key_receive_msg_notify_virbate", true);
    }

    public static boolean isReceiveNotifyEnabled() {
        return isPushBindEnabled() || PreferenceUtils2.getBoolean("key_receive_msg_notify", true);
    }

    public static boolean isPushBindEnabled() {
        int type = PushManager.getBindType(AppContextHolder.getAppContext());
        return type == 2 || type == 3 || type == 4 || type == 5;
    }

}
