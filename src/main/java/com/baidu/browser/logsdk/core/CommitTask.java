/*
 * Posted by LogManager.postCommitTask and run on the worker thread, where it triggers one send.
 */
package com.baidu.browser.logsdk.core;

public class CommitTask implements Runnable {
    public final LogManager manager;

    public CommitTask(LogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.getSender().send();
    }
}
