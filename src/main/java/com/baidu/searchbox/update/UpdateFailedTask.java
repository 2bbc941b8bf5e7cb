/*
 * Runnable that shows the update-failed message as a toast on the application context, with a
 * duration value of 3.
 */
package com.baidu.searchbox.update;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public final class UpdateFailedTask implements Runnable {

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.update_failed_message).setDuration(3).show();
    }
}
