/*
 * Finishes the activity held by the given EnterGroupListenerImpl when run, so closing that screen
 * can be queued as a task.
 */
package com.baidu.searchbox.account.im;

public class FinishActivityTask implements Runnable {
    public final EnterGroupListenerImpl hostHolder;

    public FinishActivityTask(EnterGroupListenerImpl statisticImpl) {
        hostHolder = statisticImpl;
    }

    @Override
    public void run() {
        hostHolder.mActivity.finish();
    }
}
