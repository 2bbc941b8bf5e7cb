/*
 * Shows a toast for a string resource; FriendSelectManager posts it to the UI thread.
 */
package com.baidu.searchbox.account.friendselect;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ShowResToastRunnable implements Runnable {
    public final FriendSelectManager presenter;
    public final int resId;

    public ShowResToastRunnable(FriendSelectManager presenter, int resId) {
        this.presenter = presenter;
        this.resId = resId;
    }

    @Override
    public void run() {
        // The string is resolved when run executes, using the application context, so no activity
        // is needed.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getString(resId)).show();
    }
}
