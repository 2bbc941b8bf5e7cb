/*
 * Runnable that shows the fetch-server-error toast using the application context; the owner is
 * kept but not used in run, so the toast does not need the activity.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class FetchErrorToastRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;

    public FetchErrorToastRunnable(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(
                AppContextHolder.getAppContext(),
                R.string.pushmsg_center_fetch_server_error
        ).show();
    }
}
