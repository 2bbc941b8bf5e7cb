package com.baidu.searchbox.account.session;

/**
 * Holds the bduss of the signed-in account for the parts that are handed it at start and at
 * login (the in-page SDKs).
 */
public final class BdussManager {

    private static final BdussManager INSTANCE = new BdussManager();

    private volatile String mBduss;

    private BdussManager() {
    }

    public static BdussManager getInstance() {
        return INSTANCE;
    }

    public void setBduss(String bduss) {
        mBduss = bduss;
    }
}
