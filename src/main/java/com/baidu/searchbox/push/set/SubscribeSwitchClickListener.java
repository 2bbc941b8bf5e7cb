/*
 * Handles clicks on a ServiceSettingPage's message switch. It stores the new allow-push value on
 * siteInfo, then sends it through the channel that matches the page category. It may prompt the
 * user to enable system notifications, and it logs the change as UBC event 263.
 */
package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class SubscribeSwitchClickListener implements View.OnClickListener {

    public final ServiceSettingPage state;

    public SubscribeSwitchClickListener(ServiceSettingPage serviceSettingPage) {
        this.state = serviceSettingPage;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = this.state.messageSwitch.isChecked();
        this.state.siteInfo.setAllowPush(isChecked);
        Map<String, String> map = new HashMap<>();
        // The category is stored as an enum ordinal. The BAIDUCUID category updates
        // SubscribeManager, the SUBSCRIBE_PA category calls the IM SDK, and any other category
        // changes only siteInfo and the logged event.
        if (this.state.mCategory == AbstractSiteInfo.Category.BAIDUCUID_CATE.ordinal()) {
            SubscribeManager.getInstance().updateAcceptPush(this.state.siteInfo.getAppId(), isChecked ? 1 : 0);
            map.put("from", this.state.siteInfo.getAppId());
        } else if (this.state.mCategory == AbstractSiteInfo.Category.SUBSCRIBE_PA_CATE.ordinal()) {
            try {
                // A non-numeric appId throws in Long.valueOf. The exception is caught, so the SDK
                // is not called, but the "pa" entry is still logged.
                ImSdkManager.getInstance(this.state.activity).setAcceptPaPush(Long.valueOf(this.state.siteInfo.getAppId()).longValue(), isChecked ? 1 : 0, this.state.imListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("pa", this.state.siteInfo.getAppId());
        }
        // Only turning the switch on checks the system permission. If notifications are disabled
        // system-wide, a dialog is shown so the push can actually be seen.
        if (isChecked && !NotificationUtils.isNotificationEnabled2(this.state.activity)) {
            NotificationUtils.showNotificationDialog(this.state.activity);
        }
        // "type" and "value" are always logged; "from" or "pa" is added only for the two handled
        // categories.
        map.put("type", "service");
        map.put("value", isChecked ? "1" : "0");
        UBC.onEvent("263", map);
    }
}
