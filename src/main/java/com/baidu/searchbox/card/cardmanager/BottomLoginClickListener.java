package com.baidu.searchbox.card.cardmanager;

import android.view.View;

import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;

/**
 * Starts login from the bottom login bar with its source tag; LoginResultListener shows how the
 * login and the "favorite" sync that follows it go.
 */
public class BottomLoginClickListener implements View.OnClickListener {
    public final BottomLoginAndSyncContainer container;

    public BottomLoginClickListener(BottomLoginAndSyncContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        LoginParams params = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", this.container.loginSrcTag)).build();
        this.container.accountManager.login(this.container.getContext(), params, new LoginResultListener(this));
    }
}
