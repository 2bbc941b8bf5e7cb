/*
 * Wraps one showProgress call so that the flag chosen at construction is applied later, when the
 * runnable runs.
 */
package com.baidu.searchbox.push.set;

public class ApplyFlagRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;
    public final boolean flag;

    public ApplyFlagRunnable(StarGroupSettingActivityState activityState
            , boolean flag) {
        this.owner = activityState;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.showProgress(flag);
    }
}
