/*
 * Handles clicks on a ServiceSettingPage's mark-top switch. It turns the checked state into 1 or
 * 0, updates the page's SubscribeItem locally, then sends the flag to the IM SDK with the page's
 * markTopListener.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.subscribes.SubscribeItem;

public class MarkTopClickListener implements View.OnClickListener {

    public final ServiceSettingPage state;

    public MarkTopClickListener(ServiceSettingPage serviceSettingPage) {
        this.state = serviceSettingPage;
    }

    @Override
    public void onClick(View view) {
        int i;
        if (this.state.markTopSwitch.isChecked()) {
            i = 1;
        } else {
            i = 0;
        }
        if (this.state.siteInfo instanceof SubscribeItem) {
            ((SubscribeItem) this.state.siteInfo).setMarkTop(i);
            ((SubscribeItem) this.state.siteInfo).setMarkTopTime(System.currentTimeMillis() / 1000);
        }
        // If appId is not numeric, Long.valueOf throws. The exception is caught, so the local item
        // keeps its new flag but the SDK is never called.
        try {
            ImSdkManager.getInstance(AppContextHolder.getAppContext()).setMarkTop(Long.valueOf(this.state.siteInfo.getAppId()).longValue(), i, this.state.markTopListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
