/*
 * Runs on the UI thread when no lock screen is on: it clears the lock-screen checkbox, starts the
 * lock screen with the owner's context, then shows a warning toast.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenDisableTask implements Runnable {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final LockScreenConflictCheckTask parent;

    public LockScreenDisableTask(LockScreenConflictCheckTask parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46687, this) != null) {
            return;
        }
        // LockScreenConflictListener acts only on checked events, so clearing the box here cannot
        // reach its stopLockScreen branch.
        this.parent.parent.lockScreenCheckBox.setChecked(false);
        LockScreenManager.startLockScreen(this.parent.parent.owner.mContext);
        Utility.showToast(this.parent.parent.owner.mContext, "Dangerous:涉及锁屏多进程访问SharePreference操作,\n请使用LockScreenPreferenceUtils.getMultiPreference");
    }
}
