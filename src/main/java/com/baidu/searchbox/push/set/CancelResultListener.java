/*
 * Passes the IM SDK's answer to a public-account unsubscribe request on to the settings page,
 * reaching it through the click listener that sent the request.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.imsdk.ImSdkManager;

public class CancelResultListener implements ImSdkManager.UnsubscribePaCallback {
    public final ServiceClickListener listener;

    public CancelResultListener(ServiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * 0：成功
     * 1：手机号验证失败
     */
    @Override
    public void onUnsubscribe(int status, long paid) {
        // Status 0 with a matching paid counts as success and status 1 shows a phone-check error.
        // The page re-enables the cancel button in every case.
        listener.page.handleCancelResult(status, paid);
    }
}
