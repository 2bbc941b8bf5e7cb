/*
 * Handles taps on the avatar: logs a personalpage click event, then starts the portrait setting
 * screen for a result, so its result comes back tagged with request code 2001.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.android.app.account.activity.PortraitSettingActivity;

public class HeadIconClickListener implements View.OnClickListener {
    public final AccountUserInfoEditActivity activity;

    public HeadIconClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.trackEvent("personalpage", "headicon", "click");
        Intent intent = new Intent(activity, PortraitSettingActivity.class);
        activity.startActivityForResult(intent, 2001);
    }
}
