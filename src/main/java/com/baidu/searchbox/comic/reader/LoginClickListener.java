package com.baidu.searchbox.comic.reader;

import android.view.View;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;

/**
 * Listener for login button
 */
public class LoginClickListener implements View.OnClickListener {

    public final NativeReaderContentView.PageRecyclerView
            .LoginViewHolder parentHolder;
    public final NativeReaderContentView.PageRecyclerView owner;
    private LoginStatusListener statusListener;

    public LoginClickListener(NativeReaderContentView.PageRecyclerView.LoginViewHolder holder,
                              NativeReaderContentView.PageRecyclerView parentOut) {
        parentHolder = holder;
        owner = parentOut;
    }

    @Override
    public void onClick(View v) {
        final BoxAccountManager accountManager = BoxAccountManagerFactory
                .getBoxAccountManager(owner.getContext());
        // The login source is tagged as a LOGIN action with "native" and "comic".
        LoginParams loginParams = new LoginParams.Builder().setLoginSrc(
                new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                        "native", "comic")).build();
        // Registered before login() so it is already in place for any status change the login
        // causes. Every click re-adds the same listener, which is kept once and removes itself
        // at the next status change.
        if (statusListener == null) {
            statusListener = new LoginStatusListener(this, accountManager);
        }
        accountManager.addLoginStatusChangedListener(statusListener);
        accountManager.login(owner.getContext(), loginParams);
        // The click is logged with no extra parameters, right after login is started.
        ReaderUtils.logClickWithParam("loginpage", null);
    }
}
