/*
 * Receives the push sync result and hands it to SwitchResultRunnable on the activity's UI thread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.android.common.logging.Log;
import com.baidu.android.pushservice.PushManager;

public class PushSyncCallback implements PushManager.SyncCallback {

    public final PushSwitchClickListener switchListener;

    public PushSyncCallback(PushSwitchClickListener pushSwitchClickListener) {
        this.switchListener = pushSwitchClickListener;
    }

    @Override
    public void onSyncResult(int i) {
        if (GlobalImSetState.DEBUG) {
            Log.d(GlobalImSetState.TAG, "uploadPushSwitch onSyncResult:" + i);
        }
        // The runnable changes views, so it is posted with runOnUiThread rather than run on the
        // thread that delivered the callback.
        this.switchListener.state.activity.runOnUiThread(new SwitchResultRunnable(this, i));
    }
}
