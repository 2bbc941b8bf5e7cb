/*
 * Listens for the result of a notification privacy change request and, when it fails, hands a
 * revert task to the UI thread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.imsdk.account.ISetNotificationPrivacyListener;
import com.baidu.searchbox.util.Utility;

public class NotificationPrivacyCallback implements ISetNotificationPrivacyListener {

    public final NotificationPrivacyClickListener settings;

    public NotificationPrivacyCallback(NotificationPrivacyClickListener settings) {
        this.settings = settings;
    }

    @Override
    public void onResult(int errorCode, String msg) {
        // A code of 0 means success, so the switch keeps the state the user picked.
        if (errorCode != 0) {
            // Revert the UI when the request failed
            Utility.runOnUiThread(new PrivacyRevertTask(this));
        }
    }
}
