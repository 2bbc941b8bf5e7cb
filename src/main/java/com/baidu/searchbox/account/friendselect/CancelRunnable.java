/*
 * Runnable that holds the AddrListCallback and is posted to the UI thread after a network error.
 */
package com.baidu.searchbox.account.friendselect;

public class CancelRunnable implements Runnable {

    public final AddrListCallback callback;

    public CancelRunnable(AddrListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
