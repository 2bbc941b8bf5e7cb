/*
 * Shows a toast with already formatted text; FriendSelectManager posts it to the UI thread.
 */
package com.baidu.searchbox.account.friendselect;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ShowTextToastRunnable implements Runnable {
    public final FriendSelectManager presenter;
    public final String text;

    public ShowTextToastRunnable(FriendSelectManager presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void run() {
        // The application context is used, so the toast does not depend on an activity.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), text).show();
    }
}
