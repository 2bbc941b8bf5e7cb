/*
 * Handles the IM SDK's answer to a request to pin the page's account at the top. On status 1 it
 * restores the page's local pin flag and pin time from the record the SDK holds, then shows a
 * failure toast.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.R;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.subscribes.SubscribeItem;

public class MarkTopResultListener implements ImSdkManager.MarkTopCallback {

    public final ServiceSettingPage page;

    public MarkTopResultListener(ServiceSettingPage page) {
        this.page = page;
    }

    @Override
    public void onResult(int status, String uid, int uid_type, long categoryId) {
        // Only status 1 is treated as failure. Any other status keeps the local pin state the user
        // set.
        if (status == 1) {
            if (page.siteInfo instanceof SubscribeItem) {
                // Reloads the account by the page's mAppId, so the switch state falls back to the
                // SDK's stored values.
                SubscribeItem subscribeItem = ImSdkManager.getInstance(page.activity).findSubscribedPa(page.mAppId);
                ((SubscribeItem) page.siteInfo).setMarkTop(subscribeItem.getMarkTop());
                ((SubscribeItem) page.siteInfo).setMarkTopTime(subscribeItem.getMarkTopTime());
                page.showToast(R.string.message_marktop_failed);
            }
        }
    }

}
