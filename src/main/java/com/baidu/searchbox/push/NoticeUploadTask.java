/*
 * Sends UBC event "533" with "from"=push and "type"=on or off, reporting whether the app's
 * notifications are enabled. A time in seconds, stored in PreferenceUtils2, limits the report to
 * one per 604800-second window. When the static $ic hook is set and returns non-null, the whole
 * body is skipped.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public final class NoticeUploadTask implements Runnable {
    public static Interceptable $ic;

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37188, this) == null) {
            long timestamp = System.currentTimeMillis() / 1000;
            // Uploads the notification switch state at most once a week.
            if (timestamp - PreferenceUtils2.getLong("notice_last_uploadtime_key", 0) > 604800L) {
                // The new time is stored before the check and the event are sent, so a later
                // failure does not cause a retry inside the window. With no stored value the
                // default 0 makes the first run always upload.
                PreferenceUtils2.setLong("notice_last_uploadtime_key", timestamp);
                boolean isOpen = NotificationUtils.isNotificationEnabled2(AppContextHolder.getAppContext());
                Map<String, String> map = new HashMap<>();
                String str;
                map.put("from", "push");
                if (isOpen) {
                    str = "on";
                } else {
                    str = "off";
                }
                map.put("type", str);
                UBC.onEvent("533", map);
            }
        }
    }
}
