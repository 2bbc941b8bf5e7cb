/*
 * Callback for the accept-push request. When the result code is 1, it re-reads the subscribed
 * account from the SDK and copies its message-enabled flag into siteInfo. Any other code leaves
 * siteInfo unchanged.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.imsdk.ImSdkManager;

public class SubscribeStateListener implements ImSdkManager.AcceptPaPushCallback {

    public final ServiceSettingPage state;

    public SubscribeStateListener(ServiceSettingPage serviceSettingPage) {
        this.state = serviceSettingPage;
    }

    @Override
    public void onAcceptPaPush(int i, long j) {
        if (i == 1) {
            this.state.siteInfo.setAllowPush(ImSdkManager.getInstance(this.state.activity).findSubscribedPa(this.state.mAppId).isMessageEnabled());
        }
    }
}
