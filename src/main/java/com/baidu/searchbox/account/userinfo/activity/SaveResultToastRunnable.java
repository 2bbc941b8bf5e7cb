/*
 * Shows the outcome of a QR code image save as a toast, with success or failure text chosen by
 * saveSuccess. It keeps its owning SaveBitmapRunnable but reads only the flag, and it uses the
 * application context rather than an activity.
 */
package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class SaveResultToastRunnable implements Runnable {
    public final SaveBitmapRunnable owner;
    public final boolean saveSuccess;

    public SaveResultToastRunnable(SaveBitmapRunnable owner, boolean saveSuccess) {
        this.owner = owner;
        this.saveSuccess = saveSuccess;
    }

    @Override
    public void run() {
        if (saveSuccess) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.qrcode_save_success).show();
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.qrcode_save_failure).show();
        }
    }
}
