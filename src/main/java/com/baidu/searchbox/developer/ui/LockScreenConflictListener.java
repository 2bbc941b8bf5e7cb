/*
 * Handles two debug checkboxes for the lock screen. Checking the conflict box hands
 * LockScreenConflictCheckTask to TaskExecutor. Its result is applied on the UI thread by
 * LockScreenConflictToastTask or LockScreenDisableTask, and both reach back here for the boxes and
 * the context. Checking the lock-screen box clears the conflict box and stops the lock screen.
 */
package com.baidu.searchbox.developer.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.titan.runtime.Interceptable;

public class LockScreenConflictListener implements CompoundButton.OnCheckedChangeListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;
    /**
     * Both boxes are compared by reference with the changed button, so the constructor must
     * receive the same instances this listener is registered on.
     */
    public final CheckBox conflictCheckBox;
    public final CheckBox lockScreenCheckBox;

    public LockScreenConflictListener(DebugPanelView owner2, CheckBox conflictCheckBox2, CheckBox lockScreenCheckBox2) {
        this.owner = owner2;
        this.conflictCheckBox = conflictCheckBox2;
        this.lockScreenCheckBox = lockScreenCheckBox2;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46681, this, buttonView, isChecked) != null) {
            return;
        }
        // Unchecked events do nothing, so the setChecked(false) calls made here and in the UI
        // tasks stop at this test if they re-enter this method.
        if (isChecked) {
            if (buttonView == this.conflictCheckBox) {
                TaskExecutor.execute(new LockScreenConflictCheckTask(this), "LockScreenConflict");
            } else if (buttonView == this.lockScreenCheckBox) {
                this.conflictCheckBox.setChecked(false);
                LockScreenManager.stopLockScreen(this.owner.mContext);
            }
        }
    }
}
