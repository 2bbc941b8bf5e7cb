/*
 * Runs on the UI thread when a lock screen is already on: it shows a warning toast and reverts the
 * conflict checkbox, reaching the listener's context and box through parent.parent.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenConflictToastTask implements Runnable {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final LockScreenConflictCheckTask parent;

    public LockScreenConflictToastTask(LockScreenConflictCheckTask parent2) {
        this.parent = parent2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46685, this) != null) {
            return;
        }
        Utility.showToast(this.parent.parent.owner.mContext, "Dangerous:涉及锁屏多进程访问SharePreference操作,\n请使用LockScreenPreferenceUtils.getMultiPreference\nLockScreenConflict:已经有示例矩阵产品提供锁屏界面");
        // If LockScreenConflictListener is set on this box, it receives false here and does
        // nothing.
        this.parent.parent.conflictCheckBox.setChecked(false);
    }
}
