/*
 * Handles taps on the age row of the profile edit screen: it logs a click event under the
 * personalpage category, then opens the birthday editor.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class AgeClickListener implements View.OnClickListener {
    public final AccountUserInfoEditActivity activity;

    public AgeClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.trackEvent("personalpage", "age", "click");
        activity.openBirthdayEditor();
    }
}
