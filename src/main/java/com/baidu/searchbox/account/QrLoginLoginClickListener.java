package com.baidu.searchbox.account;

import android.view.View;

import com.baidu.android.app.account.QrLoginHelper;
import com.baidu.sapi2.utils.enums.QrLoginAction;

public class QrLoginLoginClickListener implements View.OnClickListener {
    public final QrLoginActivity activity;

    public QrLoginLoginClickListener(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows loading first, then starts the PC QR login with this activity's sign and the LOGIN
        // action name. The result arrives in PcLoginCallback.
        activity.showLoadingView();
        QrLoginHelper.loginWithQrPc(activity, activity.new PcLoginCallback(), activity.sign, QrLoginAction.LOGIN.getName());
    }
}
