/*
 * Handles the cancel button on the portrait setting screen: it records a cancel click statistic
 * for the head icon and then closes the screen.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.searchbox.account.userinfo.activity.UbcStatistics;

public class PortraitSettingCancelClickListener implements View.OnClickListener {
    public final PortraitSettingActivity portraitSettingActivity;

    public PortraitSettingCancelClickListener(PortraitSettingActivity portraitSettingActivity) {
        this.portraitSettingActivity = portraitSettingActivity;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.trackEventWithValue("personalpage", "headicon", "click", "cancel");
        portraitSettingActivity.finish();
    }

}
