/*
 * Posted on the main looper to call the feature's startMonitor, which must run on that thread.
 */
package com.baidu.browser.sailor.feature.antihijack;

public class DelayedStartTask implements Runnable {
    public final AntiHijackFeature feature;

    public DelayedStartTask(AntiHijackFeature aFeature) {
        feature = aFeature;
    }

    @Override
    public void run() {
        feature.startMonitor();
    }
}
