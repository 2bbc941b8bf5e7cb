/*
 * Helpers for lock-screen notifications: one opens the system notification-listener settings
 * screen, one shows a non-cancelable dialog on an Activity whose positive button goes to
 * SettingsClickListener, and formatTime turns a millisecond timestamp into a short label.
 * formatTime compares the local calendar day of the timestamp with today's and picks a clock time,
 * "yesterday", a weekday name from weekdayName, or a month-day date.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.baidu.android.ext.widget.dialog.CommonDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.MessageUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationUtils {
    /**
     * Decides whether openListenerSettings prints the stack trace of a failed launch.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static void openListenerSettings(Context context) {
        //通知监听权限界面
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }else {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            }
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed launch, such as no screen handling the action, is swallowed and prints only
            // in debug builds.
            if (DEBUG) {
                e.printStackTrace();
            }
        }

    }
    
    public static void showPermissionDialog(Context context){
        // The dialog takes an owner Activity, so a null or non-Activity context shows nothing.
        if ((context != null) && (context instanceof Activity)) {
            CommonDialog dlg = new CommonDialog.Builder(context) 
            .setMessage(null).create();
            // The back key cannot dismiss the dialog, so the user has to press one of its buttons.
            dlg.setCancelable(false);
            dlg.setPositiveButtonClickListener(new SettingsClickListener(context));
            dlg.setOwnerActivity((Activity) context);
            dlg.show();
        }
    }
    
    public static String  formatTime(long time) {
        long now = System.currentTimeMillis();
        Calendar oCalendar = Calendar.getInstance(MessageUtils2.getLocale());
        oCalendar.setTimeInMillis(time);
        Date nDate = oCalendar.getTime();
        Calendar nCalendar = Calendar.getInstance(MessageUtils2.getLocale());
        nCalendar.setTimeInMillis(now);
        int overday = 0;
        // Days are whole 86,400,000 ms periods of local time since the epoch, which fits in int. For
        // example, in UTC, time 86,400,000 and now 259,200,000 give overday 2, so a weekday name is returned.
        long oday = (time + oCalendar.get(Calendar.ZONE_OFFSET) + oCalendar.get(Calendar.DST_OFFSET))
                / (1000 * 60 * 60 * 24);
        long nday = (now + nCalendar.get(Calendar.ZONE_OFFSET) + nCalendar.get(Calendar.DST_OFFSET))
                / (1000 * 60 * 60 * 24);
        // A timestamp in the future gives a negative overday and falls to the MM-dd branch.
        overday = (int) (nday - oday);
        if (overday == 0) {
            // Same local day gives a 24-hour time such as 09:05.
            SimpleDateFormat dfs = new SimpleDateFormat("HH:mm",MessageUtils2.getLocale());
            return dfs.format(nDate);
        } else if (overday == 1) {
            return "昨天";
        } else if (overday > 1 && overday < 7) {
            // With overday from 2 to 6, DAY_OF_WEEK 1 maps to Sunday.
            return weekdayName(oCalendar.get(Calendar.DAY_OF_WEEK));
        } else {
            SimpleDateFormat dfs = new SimpleDateFormat("MM-dd",MessageUtils2.getLocale());
            return dfs.format(nDate);
        }

    }

    /**
     * Maps Calendar.DAY_OF_WEEK values 1 (Sunday) to 7 (Saturday) to Chinese names, and returns
     * null for any other value.
     */
    private static String weekdayName(int day) {
        String name = null;
        switch (day) {
        case 1:
            name = "星期日";
            break;
        case 2:
            name = "星期一";
            break;
        case 3:
            name = "星期二";
            break;
        case 4:
            name = "星期三";
            break;
        case 5:
            name = "星期四";
            break;
        case 6:
            name = "星期五";
            break;
        case 7:
            name = "星期六";
            break;
        default:
            break;
        }

        return name;
    }
}
