/*
 * Female option of the gender picker: marks that login is needed, stores gender code 0, then calls
 * save, so both values are set before save is called.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class GenderFemaleClickListener implements View.OnClickListener {
    public final AccountUserGenderActivity activity;

    public GenderFemaleClickListener(AccountUserGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AccountUserGenderActivity.setNeedLogin(activity, true);
        AccountUserGenderActivity.setGender(activity, 0);
        AccountUserGenderActivity.save(activity);
    }
}
