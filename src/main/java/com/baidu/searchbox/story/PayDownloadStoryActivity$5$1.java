/*
 * Handles the login result for the pay-download flow: on success it sends message 1 to the
 * activity's message handler, and otherwise it closes the activity.
 */
package com.baidu.searchbox.story;

import com.baidu.android.app.account.BoxAccountManager;

public class PayDownloadStoryActivity$5$1 implements BoxAccountManager.OnLoginResultListener {
    public final PayDownloadStoryHandler handler;

    public PayDownloadStoryActivity$5$1(PayDownloadStoryHandler payDownloadStoryHandler) {
        this.handler = payDownloadStoryHandler;
    }

    @Override
    public void onResult(int resultCode) {
        // Only resultCode 0 is treated as success; any other code finishes.
        if (resultCode == 0) {
            PayDownloadStoryActivity.getHandler(handler.activity).sendEmptyMessage(1);
        } else {
            handler.activity.finish();
        }
    }
}
