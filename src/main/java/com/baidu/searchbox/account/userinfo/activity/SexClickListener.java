/*
 * Handles taps on the gender row: logs a personalpage click event, then opens the gender picker
 * for a result under request code 2004, passing the current mGender under extra_data_gender_key.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.view.View;

public class SexClickListener implements View.OnClickListener {
    public final AccountUserInfoEditActivity activity;

    public SexClickListener(AccountUserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.trackEvent("personalpage", "sex", "click");
        Intent intent = new Intent(activity, AccountUserGenderActivity.class);
        intent.putExtra("extra_data_gender_key",
            activity.mGender);
        activity.startActivityForResult(intent, 2004);
    }
}
