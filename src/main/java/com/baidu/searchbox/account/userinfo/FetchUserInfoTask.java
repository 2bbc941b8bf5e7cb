/*
 * Runnable that fetches user info for one fixed uid and passes the reply to FetchUserInfoCallback.
 */
package com.baidu.searchbox.account.userinfo;

public final class FetchUserInfoTask implements Runnable {

    public final String uid;

    public FetchUserInfoTask(final String uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        AccountUserInfoManager.fetchUserInfo(286331153, new FetchUserInfoCallback(this), false);
    }
}
