/*
 * Runs on the UI thread after a failed privacy request. It shows a network error toast, then
 * resets the show-detail switch from the privacy value that the IM box manager currently holds.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class PrivacyRevertTask implements Runnable {

    public final NotificationPrivacyCallback callback;

    public PrivacyRevertTask(NotificationPrivacyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Show toast
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.set_net_error).show();
        // Revert the state
        GlobalImSetState.getShowDetailSwitch(this.callback.settings.state).setChecked(
                IMBoxManager.getNotificationPrivacy(AppContextHolder.getAppContext()) == 0
        );
    }
}
