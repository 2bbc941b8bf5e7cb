/*
 * Runnable that holds the AddrListCallback and is posted to the UI thread after a request failure.
 */
package com.baidu.searchbox.account.friendselect;

public class ErrorRunnable implements Runnable {

    public final AddrListCallback callback;

    public ErrorRunnable(AddrListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
