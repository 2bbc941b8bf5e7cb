/*
 * Click handler for the notification prompt's positive button. It opens the system notification
 * settings for the stored activity, then records UBC event "377" with type "setting".
 */
package com.baidu.searchbox.push.notification;

import android.app.Activity;
import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

public final class NotificationSettingClickListener implements View.OnClickListener {

    public final Activity activity;

    public NotificationSettingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NotificationUtils.openNotificationSettings(activity);
        UBC.onEvent("377", Utility.generateJsonString("type", "setting"));
    }

}
