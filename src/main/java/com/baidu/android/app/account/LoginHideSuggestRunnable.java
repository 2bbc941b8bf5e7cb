package com.baidu.android.app.account;

public class LoginHideSuggestRunnable implements Runnable {

    public final BoxLoginActivity$18 host;

    public LoginHideSuggestRunnable(BoxLoginActivity$18 host) {
        this.host = host;
    }

    /**
     * Sets the suggest state back to 0 on the activity reached through host.this$0.
     */
    @Override
    public void run() {
        this.host.this$0.setSuggestState(0);
    }
}
