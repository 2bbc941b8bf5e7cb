/*
 * Runnable that starts the outer-ring intro animation after startDelayed's delay.
 */
package com.baidu.searchbox.safeurl.view;

public class ScanStartTask implements Runnable {

    public final ScanView scanView;

    public ScanStartTask(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void run() {
        scanView.animateOuterIn();
    }
}
