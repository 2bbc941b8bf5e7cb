/*
 * Runnable that, when run, calls registerReceiver on the platform passed to its constructor.
 */
package com.baidu.browser.sailor.platform;

public class RegisterReceiverTask implements Runnable {

    public final BdSailorPlatform platform;

    public RegisterReceiverTask(final BdSailorPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void run() {
        platform.registerReceiver();
    }

}
