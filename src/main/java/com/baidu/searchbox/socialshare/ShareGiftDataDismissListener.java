/*
 * Releases the launcher when the gift popup shown after ShareCallback.onArraySuccess is dismissed.
 */
package com.baidu.searchbox.socialshare;

import com.baidu.searchbox.socialshare.sharegift.PopupDismissListener;

public class ShareGiftDataDismissListener implements PopupDismissListener {
    public final ShareCallback shareCallback;

    public ShareGiftDataDismissListener(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void onDismiss() {
        SocialShareLauncher.releaseLauncher(this.shareCallback.launcher);
    }
}
