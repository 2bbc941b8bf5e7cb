/*
 * Shows the stored message as a toast with the application context when run.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public final class ShowToastRunnable implements Runnable {
    public final String message;

    public ShowToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Utility.showToast(AppContextHolder.getAppContext(), message);
    }
}
