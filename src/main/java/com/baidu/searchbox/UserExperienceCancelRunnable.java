package com.baidu.searchbox;

import android.os.Process;

/**
 * Posted when the user turns the user experience screen down: once its screens are closed
 * (Utility.closeApplication), the app's process ends.
 */
public class UserExperienceCancelRunnable implements Runnable {
    public final UserExperienceNewActivity activity;

    public UserExperienceCancelRunnable(UserExperienceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
