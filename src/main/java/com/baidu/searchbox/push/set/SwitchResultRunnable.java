/*
 * Applies the push sync result on the UI thread and then unlocks the receive switch. On failure it
 * reverts the switch and shows a toast. On success it saves the preference, updates the dependent
 * rows, logs a statistics event and refreshes the close hint.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.PreferenceUtils2;

public class SwitchResultRunnable implements Runnable {

    public final int resultCode;

    public final PushSyncCallback syncCallback;

    public SwitchResultRunnable(PushSyncCallback pushSyncCallback, int i) {
        this.syncCallback = pushSyncCallback;
        this.resultCode = i;
    }

    @Override
    public void run() {
        // Any non-zero code counts as a failure; 0 is success.
        if (this.resultCode != 0) {
            // sync failed: revert the switch
            GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).setChecked(!GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).isChecked());
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.message_switch_failed).show();
        } else {
            PreferenceUtils2.setBoolean("key_receive_msg_notify", GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).isChecked());
            GlobalImSetState.applyReceiveState(this.syncCallback.switchListener.state, GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).isChecked());
            // The logged value is inverted: "0" when the switch is on and "1" when it is off.
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015629", GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).isChecked() ? "0" : "1");
            // Must follow applyReceiveState, because setSubRowsVisible hides the close hint and
            // this call re-evaluates whether it should be shown.
            GlobalImSetState.refreshCloseHint(this.syncCallback.switchListener.state);
        }
        // Runs after both branches, undoing the lock set in PushSwitchClickListener.
        GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).setClickable(true);
        GlobalImSetState.getReceiveMsgSwitch(this.syncCallback.switchListener.state).setEnabled(true);
    }
}
