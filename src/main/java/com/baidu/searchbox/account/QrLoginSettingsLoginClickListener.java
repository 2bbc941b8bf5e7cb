/*
 * On a click of the change-account text, starts a login through the settings activity's
 * BoxAccountManager. The login is tagged as a native LOGIN action with source qrcode.
 */
package com.baidu.searchbox.account;

import android.view.View;

import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;

public class QrLoginSettingsLoginClickListener implements View.OnClickListener {

    public final QrLoginSettingsActivity activity;

    public QrLoginSettingsLoginClickListener(QrLoginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginParams params = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "qrcode")).build();
        QrLoginSettingsActivity.getLoginManager(activity).login(activity, params);
    }
}
