/*
 * Runnable that shows the bad-network toast on the activity of the AccountResultCallback's owner,
 * reading the message text through the application context.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

public class NetErrorToastRunnable implements Runnable {
    public final AccountResultCallback parent;

    public NetErrorToastRunnable(AccountResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Utility.showToast(parent.owner.activity,
                AppContextHolder.getAppContext().getString(R.string.update_toast_bad_net));
    }
}
