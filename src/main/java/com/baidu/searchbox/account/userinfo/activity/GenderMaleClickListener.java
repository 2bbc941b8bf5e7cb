/*
 * Male option of the gender picker: marks that login is needed, stores gender code 1, then calls
 * save, so both values are set before save is called.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class GenderMaleClickListener implements View.OnClickListener {
    public final AccountUserGenderActivity activity;

    public GenderMaleClickListener(AccountUserGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AccountUserGenderActivity.setNeedLogin(activity, true);
        AccountUserGenderActivity.setGender(activity, 1);
        AccountUserGenderActivity.save(activity);
    }
}
