/*
 * Click handler that opens the system notification-listener access settings with the context it
 * was built with; NotificationUtils attaches it to the permission dialog's positive button.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.content.Context;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {

    public final Context context;

    public SettingsClickListener(Context ctx) {
        context = ctx;
    }

    @Override
    public void onClick(View view) {
        NotificationUtils.openListenerSettings(context);
    }


}
