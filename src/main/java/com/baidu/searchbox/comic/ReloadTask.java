package com.baidu.searchbox.comic;

/** runnable just for reload result */
public class ReloadTask implements Runnable {

    public final ComicRechargeActivity activity;

    public ReloadTask(ComicRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run sends one more order check. CheckOrderCallback decides whether another one follows.
     */
    @Override
    public void run() {
        // re-check order from server
        ComicRechargeActivity.checkOrder(activity);
    }
}
