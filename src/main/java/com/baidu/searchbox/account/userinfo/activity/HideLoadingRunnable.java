/*
 * Hides the activity's action loading view by setting it to GONE, and skips the call while that
 * view is still null.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class HideLoadingRunnable implements Runnable {
    public final AccountUserInfoWebActivity activity;

    public HideLoadingRunnable(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        if (activity.mActionLoadingView != null) {
            activity.mActionLoadingView.setVisibility(View.GONE);
        }
    }
}
