/*
 * Broadcast receiver that waits until the update's pre-download condition and
 * ApkVerifier.canStartPreDownload both hold. It then unregisters itself from the application
 * context before starting the pre-download, so later broadcasts do not start it again.
 */
package com.baidu.searchbox.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
public final class UpdateReceiver extends BroadcastReceiver {

    private final UpdateInfo updateInfo;

    public UpdateReceiver(UpdateInfo update) {
        this.updateInfo = update;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ApkVerifier.checkPreDownloadCondition(updateInfo.getPreDownCon()) && ApkVerifier.canStartPreDownload()) {
            AppContextHolder.getAppContext().unregisterReceiver(this);
            ApkVerifier.startPreDownload(updateInfo);
        }
    }
}
