/*
 * Turns the download helper's state callbacks into handler messages for the activity, with message
 * 2 for a pause, 1 for progress and 4 for success. Running updates carry a percent in arg1, and
 * success passes the callback's bundle on as the message data.
 */
package com.baidu.browser.sailor.feature.appswitch;

import android.os.Bundle;
import android.os.Message;

public class DownloadStateListener implements BdDownloadHelper.DownloadStateCallback {
    public final AppSwitchActivity activity;

    public DownloadStateListener(AppSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStateChanged(BdDownloadHelper.DownloadState state, Bundle data) {
        switch (state) {
            case PAUSED:
                Message msg = AppSwitchActivity.getHandler(activity).obtainMessage(2);
                AppSwitchActivity.getHandler(activity).sendMessage(msg);
                break;
            case RUNNING:
                msg = AppSwitchActivity.getHandler(activity).obtainMessage(1);
                long size = data.getLong("download_filelength");
                long downloadSize = data.getLong("download_transferredlength");
                // A zero total length would divide by zero, so in that case arg1 is left at the
                // zero a newly obtained message holds.
                if (size != 0) {
                    // The multiplication runs on longs before the int cast: 500 of 2000 bytes
                    // gives 100 * 500 / 2000 = 25.
                    msg.arg1 = (int) (100 * downloadSize / size);
                }
                AppSwitchActivity.getHandler(activity).sendMessage(msg);
                break;
            case SUCCESS:
                msg = AppSwitchActivity.getHandler(activity).obtainMessage(4);
                msg.setData(data);
                AppSwitchActivity.getHandler(activity).sendMessage(msg);
                break;
            default:
                break;
        }
    }
}
