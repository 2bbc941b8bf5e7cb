/*
 * Runnable showing a toast from the system_error_and_reenter string resource via the application
 * context; run reads nothing from the stored manager.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class SystemErrorToastTask implements Runnable {
    public final LiveIMManager manager;

    public SystemErrorToastTask(LiveIMManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ToastBuilder
                .makeText(AppContextHolder.getAppContext(),
                        R.string.system_error_and_reenter).show();
    }
}
