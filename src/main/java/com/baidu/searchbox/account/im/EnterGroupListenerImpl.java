/*
 * Handles the two outcomes of an enter-group call: success schedules a FinishActivityTask on the
 * UI thread after 300 ms, and failure posts a RefreshBrowserTask there without delay, each task
 * receiving this listener.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.util.Utility;

public class EnterGroupListenerImpl implements EnterGroupJsInterface.InvokeCallback2 {
    public final EnterGroupActivity mActivity;

    public EnterGroupListenerImpl(EnterGroupActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onSuccess() {
        Utility.runOnUiThread(new FinishActivityTask(this), 300L); // wait 300ms
    }
    
    @Override
    public void onFailure() {
        Utility.runOnUiThread(new RefreshBrowserTask(this));
    }
}
