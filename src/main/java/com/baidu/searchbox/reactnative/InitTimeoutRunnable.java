/*
 * Timeout task that, when run, reports the INSTANCE_INIT_OVER_TIME status to the root container it
 * was built with; the scheduler decides when.
 */
package com.baidu.searchbox.reactnative;

import com.facebook.react.views.ReactInstanceInitStatus;

public class InitTimeoutRunnable implements Runnable {

    public final RNSearchBoxRootContainer rootContainer;

    public InitTimeoutRunnable(RNSearchBoxRootContainer rootContainer) {
        this.rootContainer = rootContainer;
    }

    @Override
    public void run() {
        rootContainer.onInstanceInitStatus(ReactInstanceInitStatus.INSTANCE_INIT_OVER_TIME);
    }
}
