/*
 * Runs the check that LockScreenConflictListener starts: it asks ContentProviderQuery whether a
 * lock screen is already on, then posts one of two UI tasks with the answer.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.lockscreen.config.ContentProviderQuery;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenConflictCheckTask implements Runnable {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final LockScreenConflictListener parent;

    public LockScreenConflictCheckTask(LockScreenConflictListener parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46683, this) != null) {
            return;
        }
        // If true, LockScreenConflictToastTask warns and unchecks the conflict box. If false,
        // LockScreenDisableTask starts the lock screen. Both change views, so both are posted to
        // the UI thread.
        if (new ContentProviderQuery().isLockScreenOn()) {
            Utility.runOnUiThread(new LockScreenConflictToastTask(this));
        } else {
            Utility.runOnUiThread(new LockScreenDisableTask(this));
        }
    }
}
