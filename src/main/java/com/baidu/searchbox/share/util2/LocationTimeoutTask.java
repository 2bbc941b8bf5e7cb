/*
 * Posted with a 3 second delay, it cancels the helper's current ProviderLocationTask unless that
 * task is already cancelled, which ends the task's wait loop and unregisters its listener.
 */
package com.baidu.searchbox.share.util2;

public class LocationTimeoutTask implements Runnable {
    public final LocationHelper locator;

    public LocationTimeoutTask(LocationHelper locator) {
        this.locator = locator;
    }

    @Override
    public void run() {
        if (!this.locator.loactionTask.isCancelled()) {
            this.locator.loactionTask.cancel(true);
        }
    }
}
