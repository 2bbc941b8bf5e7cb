package com.baidu.searchbox.push.set;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager2;
import com.baidu.searchbox.subscribes.SubscribeItem;

/**
 * Click handler for a service's pin-to-top switch. Checked maps to 1 and unchecked to 0.
 */
public class MarkTopClickListener implements View.OnClickListener {

    public final ServiceSettingPage state;

    public MarkTopClickListener(ServiceSettingPage serviceSettingPage) {
        this.state = serviceSettingPage;
    }

    @Override
    public void onClick(View view) {
        int i;
        if (ServiceSettingPage.getMarkTopSwitch(this.state).isChecked()) {
            i = 1;
        } else {
            i = 0;
        }
        // Only SubscribeItem keeps the local pin state. The time is in seconds, e.g. 1700000000123
        // ms becomes 1700000000.
        if (ServiceSettingPage.getSiteInfo(this.state) instanceof SubscribeItem) {
            ((SubscribeItem) ServiceSettingPage.getSiteInfo(this.state)).setMarkTop(i);
            ((SubscribeItem) ServiceSettingPage.getSiteInfo(this.state)).setMarkTopTime(System.currentTimeMillis() / 1000);
        }
        // The local item is already updated. A non-numeric app id throws and is only printed.
        try {
            ImSdkManager2.getInstance(AppContextHolder.getAppContext()).setMarkTop(Long.valueOf(ServiceSettingPage.getSiteInfo(this.state).getAppId()).longValue(), i, ServiceSettingPage.getMarkTopListener(this.state));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
