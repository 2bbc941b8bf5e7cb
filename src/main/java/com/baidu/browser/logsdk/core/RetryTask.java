/*
 * Posted by LogManager.scheduleRetry; when the manager is ready it has the sender run
 * checkAndSend, and otherwise it does nothing.
 */
package com.baidu.browser.logsdk.core;

public class RetryTask implements Runnable {
    public final LogManager manager;

    public RetryTask(LogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.isReady()) {
            manager.getSender().checkAndSend();
        }
    }
}
