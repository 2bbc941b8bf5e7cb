/*
 * Handles taps on the constellation row: logs a click under the personalpage category, then opens
 * the same birthday editor that the age row uses.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class ConstellationClickListener implements View.OnClickListener {
    public final AccountUserInfoEditActivity activity;

    public ConstellationClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.trackEvent("personalpage", "constellation", "click");
        activity.openBirthdayEditor();
    }
}
