/*
 * Login callback for the pay-download flow: a result code of 0 sends message 1 to the activity's
 * message handler, reached through handler.activity, and any other code finishes that activity.
 */
package com.baidu.searchbox.story;

import com.baidu.android.app.account.BoxAccountManager;

public class PayDownloadLoginResultListener implements BoxAccountManager.OnLoginResultListener {
    public final PayDownloadStoryHandler handler;

    public PayDownloadLoginResultListener(PayDownloadStoryHandler payDownloadStoryHandler) {
        this.handler = payDownloadStoryHandler;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 0) {
            PayDownloadStoryActivity.getHandler(handler.activity).sendEmptyMessage(1);
        } else {
            handler.activity.finish();
        }
    }
}
