package com.baidu.android.app.account;

import android.content.Context;

/**
 * The account manager under the name that older pages use.
 */
public final class AccountManager {

    private AccountManager() {
    }

    public static BoxAccountManager getInstance(Context context) {
        return BoxAccountManagerFactory.getBoxAccountManager(context);
    }
}
