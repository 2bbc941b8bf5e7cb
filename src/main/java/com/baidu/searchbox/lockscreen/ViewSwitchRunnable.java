package com.baidu.searchbox.lockscreen;

import android.view.View;

/**
 * Posted 5 seconds after a notice is shown: the notice is hidden and the clock comes back.
 */
public class ViewSwitchRunnable implements Runnable {
    public final LockScreenActivity activity;

    public ViewSwitchRunnable(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.noticeLayout.setVisibility(View.GONE);
        activity.clockView.setVisibility(View.VISIBLE);
    }
}
