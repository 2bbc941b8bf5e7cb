package com.baidu.android.app.account.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dto.LoginDTO;
import com.baidu.searchbox.AppContextHolder;

/**
 * Signs in with the account and password another page hands it (EXTRA_ACCOUNT, EXTRA_PASSWORD)
 * while a loading view shows, and closes with RESULT_OK when the passport service lets the user
 * in.
 */
public class LoginProxyActivity extends BoxAccountBaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_PASSWORD = "password";

    private RelativeLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new RelativeLayout(this);
        setContentView(mRootView);
        LoginDTO dto = new LoginDTO();
        dto.account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        dto.password = getIntent().getStringExtra(EXTRA_PASSWORD);
        SapiAccountManager.getInstance().getAccountService().login(new LoginProxyCallback(this), dto);
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    static void showLoadingDialog(LoginProxyActivity activity, int msgId) {
        activity.showLoadingView(msgId);
    }

    static void dismissLoadingDialog(LoginProxyActivity activity) {
        activity.hideLoadingView();
    }
}
