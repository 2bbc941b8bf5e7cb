package com.baidu.searchbox.frame.widget;

import android.view.View;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;

/**
 * The history list's bottom action: a signed-in user gets the full history page at once; anyone
 * else is asked to sign in first, and the page opens after a successful login.
 */
class MoreHistoryClickListener implements View.OnClickListener {
    final HistoryPageView historyPageView;

    MoreHistoryClickListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onClick(View v) {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(historyPageView.getContext());
        if (manager.isLogin()) {
            historyPageView.openMoreHistory();
        } else {
            manager.login(historyPageView.getContext(), new LoginParams.Builder().setLoginSrc(
                    new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "history"))
                    .build(), new HistoryLoginResultListener(this));
        }
    }
}
