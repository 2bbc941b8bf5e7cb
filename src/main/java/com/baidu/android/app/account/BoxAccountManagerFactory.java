package com.baidu.android.app.account;

import android.content.Context;

/**
 * Holds the one account manager of the process.
 */
public final class BoxAccountManagerFactory {

    private static volatile BoxAccountManager sManager;

    private BoxAccountManagerFactory() {
    }

    public static BoxAccountManager getBoxAccountManager(Context context) {
        if (sManager == null) {
            synchronized (BoxAccountManagerFactory.class) {
                if (sManager == null) {
                    sManager = new BoxSapiAccountManager(context);
                }
            }
        }
        return sManager;
    }

    public static BoxAccountManager getAccountManager(Context context) {
        return getBoxAccountManager(context);
    }

    /**
     * Drops the manager and its listeners; the next call creates a new one.
     */
    public static void release() {
        synchronized (BoxAccountManagerFactory.class) {
            if (sManager != null) {
                sManager.release();
                sManager = null;
            }
        }
    }
}
