/*
 * Static helpers for the message list. They format a message timestamp against a cached copy of
 * the current time and choose an avatar image, from a URL or a default icon type, with a matching
 * placeholder. They also cap unread counts for display and read the IM SDK's unread count, clamped
 * at zero.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.imsdk.ImSdkManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MessageUtils2 {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    /**
     * A value of -1 marks the cache as unset, and the first getCachedTime call fills it; it is
     * shared by every caller of formatTime.
     */
    public static long cachedServerTime = -1;

    public static String formatTime(Context context, long timeMillis) {
        Calendar msgTime = Calendar.getInstance(getLocale());
        msgTime.setTimeInMillis(timeMillis);
        Date d = msgTime.getTime();
        Calendar serverTime = Calendar.getInstance(getLocale());
        serverTime.setTimeInMillis(getCachedTime(System.currentTimeMillis()));
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The same day gives "HH:mm";
        // the same year and month but another day gives "MM-dd"; anything else, even an earlier
        // month of the same year, gives "yy-MM-dd". For example, a message from the 3rd of a month
        // viewed on the 5th shows as "MM-dd", but viewed in the next month it shows with the year.
        SimpleDateFormat formater = msgTime.get(1) == serverTime.get(1) && msgTime.get(2) == serverTime.get(2) && msgTime.get(5) == serverTime.get(5) ? new SimpleDateFormat("HH:mm", getLocale()) : msgTime.get(1) == serverTime.get(1) && msgTime.get(2) == serverTime.get(2) && msgTime.get(5) != serverTime.get(5) ? new SimpleDateFormat("MM-dd", getLocale()) : new SimpleDateFormat("yy-MM-dd", getLocale());
        return formater.format(d);
    }

    // Keeps the cached time unless the given time differs from it by more than a second.
    private static long getCachedTime(long serverTime) {
        if (cachedServerTime < 0) {
            cachedServerTime = serverTime;
        }
        if (Math.abs(cachedServerTime - serverTime) > 1000) {
            cachedServerTime = serverTime;
        }
        return cachedServerTime;
    }

    public static Locale getLocale() {
        return AppContextHolder.getAppContext().getResources().getConfiguration().locale;
    }

    /**
     * A null holder does nothing. Types 1, 2, 3, 4 and 6 map to drawables; any other type throws
     * in debug builds and otherwise falls back to the app icon.
     */
    public static void setIcon2(String url, int defaultIconType, MyMessageViewHolder holder) {
        if (holder != null) {
            int resId;
            if (defaultIconType == 1) {
                resId = R.drawable.icon;
            } else if (defaultIconType == 2) {
                resId = R.drawable.msg_center_card;
            } else if (defaultIconType == 3) {
                resId = R.drawable.launcher_default_icon;
            } else if (defaultIconType == 4) {
                resId = R.drawable.menu_login_portrait;
            } else if (defaultIconType == 6) {
                resId = R.drawable.msg_center_chat;
            } else {
                if (DEBUG) {
                    throw new RuntimeException("Unknown default icon type setIcon(" + url + ", " + defaultIconType + ", " + holder.toString() + ")!");
                }
                resId = R.drawable.icon;
            }
            if (TextUtils.isEmpty(url)) {
                Resources res = AppContextHolder.getAppContext().getResources();
                // The default drawable is turned into an android.resource URI so that it loads
                // through the same setImageURI call as a remote URL.
                Uri uri = Uri.parse("android.resource://" + res.getResourcePackageName(resId) + "/" + res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId));
                holder.avatarIcon.setImageURI(uri);
            } else {
                holder.avatarIcon.setImageURI(Uri.parse(url));
            }
            // The same drawable is shown as the placeholder while a remote URL is loading.
            holder.avatarIcon.getHierarchy().setPlaceholderImage(resId);
        }
    }

    /**
     * Zero or negative returns null, 1 to 99 return their digits, and 100 or more returns "99+".
     */
    public static String formatCount(long count) {
        if (count <= 0) {
            return null;
        }
        if (count <= 0 || count >= 100) {
            return "99+";
        }
        return String.valueOf(count);
    }

    public static int getUnreadCount() {
        // A negative count from the SDK is reported as zero.
        int count = ImSdkManager.getInstance(AppContextHolder.getAppContext()).getUnreadCount();
        if (count < 0) {
            return 0;
        }
        return count;
    }
}
