/*
 * Shows its stored message as a toast through the application context when run, so the toast can
 * be handed off as a Runnable task.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public class EnterGroupToastRunnable implements Runnable {
    public final String message;
    public final EnterGroupJsInterface owner;

    public EnterGroupToastRunnable(EnterGroupJsInterface owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Utility.showToast(AppContextHolder.getAppContext(), message);
    }
}
