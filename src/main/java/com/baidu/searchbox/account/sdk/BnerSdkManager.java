package com.baidu.searchbox.account.sdk;

import com.baidu.searchbox.account.session.BdussManager;

/**
 * Gives the in-page SDK the bduss of the account that just signed in.
 */
public final class BnerSdkManager {

    private static final BnerSdkManager INSTANCE = new BnerSdkManager();

    private BnerSdkManager() {
    }

    public static BnerSdkManager getInstance() {
        return INSTANCE;
    }

    public void setBduss(String bduss) {
        BdussManager.getInstance().setBduss(bduss);
    }
}
