/*
 * Shows the given message as a toast with the application context each time it runs.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

public final class ToastRunnable implements Runnable {
    
    public final String message;

    public ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Utility.showToast(AppContextHolder.getAppContext(), message);
    }
}
