/*
 * A Runnable whose run does nothing; it keeps the activity it was built with but never uses it.
 */
package com.baidu.searchbox.account.userinfo.activity;

public class EmptyRunnable implements Runnable {

    public final AccountUserInfoWebActivity activity;
    public EmptyRunnable(AccountUserInfoWebActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        // do nothing now
    }
}
