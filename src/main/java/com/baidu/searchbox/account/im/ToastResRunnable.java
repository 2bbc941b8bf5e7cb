/*
 * Shows a toast for a string resource id captured at construction, resolving the text through the
 * activity's resources when the runnable runs.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

public class ToastResRunnable implements Runnable {
    public final GroupMemberListActivity activity;
    public final int id;

    public ToastResRunnable(GroupMemberListActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        // The id must name a string resource; Resources.getString throws when it does not.
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                activity.getResources().getString(id)).show();
    }
}
