/*
 * When run, shows the stored message as a toast using the application context.
 * PrivilegeCenterJsInterface posts it to the main looper.
 */
package com.baidu.searchbox.privilege;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

class ToastRunnable implements Runnable{

    public final String message;
    public final PrivilegeCenterJsInterface jsInterface;

    public ToastRunnable(PrivilegeCenterJsInterface jsInterface, String message){
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public void run() {
        Utility.showToast(AppContextHolder.getAppContext(), message);
    }
}
