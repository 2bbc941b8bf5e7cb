/*
 * Wraps the call that hides the BoxLoginActivity suggestion list in a Runnable, so the hide can
 * run as a task instead of inline.
 */
package com.baidu.android.app.account;

public class LoginHideSuggestRunnable implements Runnable {

    public final BoxLoginActivity host;

    public LoginHideSuggestRunnable(BoxLoginActivity host) {
        this.host = host;
    }

    /**
     * Hides the login activity's name suggestions.
     */
    @Override
    public void run() {
        this.host.showSuggestView(false);
    }
}
