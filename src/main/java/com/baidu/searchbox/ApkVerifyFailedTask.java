/*
 * Posted to the UI thread when a downloaded package fails its checksum check; shows a toast with
 * the update_sign_match_failed_hint text from the application context's resources.
 */
package com.baidu.searchbox;

import com.baidu.android.ext.widget.toast.ToastBuilder;

public class ApkVerifyFailedTask implements Runnable {
    public final ApkMd5VerifyTask verifyTask;

    public ApkVerifyFailedTask(ApkMd5VerifyTask verifyTask) {
        this.verifyTask = verifyTask;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getText(R.string.update_sign_match_failed_hint)).show();
    }
}
