/*
 * Runnable that closes the manager's popup when it runs, so the dismissal can be handed to a queue
 * or scheduler as a task.
 */
package com.baidu.searchbox.safeurl;

public class AfterCheckRunnable implements Runnable {

    public final SafeUrlManager manager;

    public AfterCheckRunnable(SafeUrlManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.dismissPopup();
    }
}
