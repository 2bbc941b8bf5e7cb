/*
 * Runnable that rebuilds the cached regex pattern lists when run.
 */
package com.baidu.browser.hijack;

public final class PatternsUpdateTask implements Runnable {
    @Override
    public void run() {
        AntiHijackerCloudController.reloadPatterns();
    }
}
