/*
 * Sends the show-details switch to the IM box privacy setting and logs the chosen value as a
 * statistics event.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class NotificationPrivacyClickListener implements View.OnClickListener {

    public final GlobalImSetState state;

    public NotificationPrivacyClickListener(GlobalImSetState globalImSetState) {
        this.state = globalImSetState;
    }

    @Override
    public void onClick(View view) {
        int i;
        // The value is inverted: checked (show details) sends 0 and unchecked sends 1. This
        // matches setSubRowsVisible, which treats 0 as "show".
        if (GlobalImSetState.getShowDetailSwitch(this.state).isChecked()) {
            i = 0;
        } else {
            i = 1;
        }
        IMBoxManager.setNotificationPrivacy(AppContextHolder.getAppContext(), i, new NotificationPrivacyCallback(this));
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015630", "" + i);
    }
}
