/*
 * Shows the bad-network toast for a failed display-name lookup, reaching the page's activity
 * through the DisplayNameCallback that posts it to the UI thread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

public class DisplayNameErrorToastRunnable implements Runnable {
    public final DisplayNameCallback parent;

    public DisplayNameErrorToastRunnable(DisplayNameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Utility.showToast(parent.owner.activity,
                AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
    }
}
