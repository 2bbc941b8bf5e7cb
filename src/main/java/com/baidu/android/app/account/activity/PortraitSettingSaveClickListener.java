/*
 * Handles the save button on the portrait setting screen: it records a save click statistic for
 * the head icon and then asks the activity to save the portrait.
 */
package com.baidu.android.app.account.activity;

import android.view.View;

import com.baidu.searchbox.account.userinfo.activity.UbcStatistics;

public class PortraitSettingSaveClickListener implements View.OnClickListener {
    public final PortraitSettingActivity portraitSettingActivity;

    public PortraitSettingSaveClickListener(PortraitSettingActivity portraitSettingActivity) {
        this.portraitSettingActivity = portraitSettingActivity;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.trackEventWithValue("personalpage", "headicon", "click", "save");
        PortraitSettingActivity.invokeSavePortrait(portraitSettingActivity);
    }

}
