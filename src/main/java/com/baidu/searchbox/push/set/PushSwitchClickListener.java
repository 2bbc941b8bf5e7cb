/*
 * Handles a tap on the receive-messages switch. It locks the switch and asks the push service to
 * sync the new state. Unlocking happens later in SwitchResultRunnable, reached through
 * PushSyncCallback.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.android.common.logging.Log;
import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.config.AppConfig;

public class PushSwitchClickListener implements View.OnClickListener {

    public final GlobalImSetState state;

    public PushSwitchClickListener(GlobalImSetState globalImSetState) {
        this.state = globalImSetState;
    }

    @Override
    public void onClick(View view) {
        if (GlobalImSetState.DEBUG) {
            Log.d(GlobalImSetState.TAG, "uploadPushSwitch onClick:");
        }
        // disable the switch until the sync result arrives
        GlobalImSetState.getReceiveMsgSwitch(this.state).setClickable(false);
        GlobalImSetState.getReceiveMsgSwitch(this.state).setEnabled(false);
        // By the time onClick runs, the CheckBox has already toggled, so isChecked is the state
        // the user just chose.
        PushManager.syncPushEnabled(this.state.activity, AppConfig.getPushKey(), GlobalImSetState.getReceiveMsgSwitch(this.state).isChecked(), 0, new PushSyncCallback(this));
    }
}
