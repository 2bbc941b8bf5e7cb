package com.baidu.searchbox.comic.reader;

import com.baidu.android.app.account.BoxAccountManager;

/**
 * Account listener that reloads the chapters once the user is logged in, e.g. after the login
 * page.
 */
public class LoginStatusListener implements BoxAccountManager.AccountStatusChangedListener {
    private final BoxAccountManager loginManager;
    private final LoginClickListener clickListener;

    public LoginStatusListener(LoginClickListener l, BoxAccountManager m) {
        clickListener = l;
        loginManager = m;
    }

    @Override
    public void onLoginStatusChanged(boolean hasLoggedIn, boolean wasLoggedIn) {
        // Heard once per login started by LoginClickListener, which adds it again on its next click.
        loginManager.removeLoginStatusChangedListener(this);
        // Both flags are ignored; the current login state decides, and nothing happens without a
        // purchase listener.
        if (loginManager.isLogin() &&
                (clickListener.parentHolder.getPurchaseListener() != null)) {
            clickListener.parentHolder.getPurchaseListener().reloadChapters();
        }
    }
}
