/*
 * Runnable posted by ProgressStartListener that starts the six-turn rotation on the listener's
 * ScanView.
 */
package com.baidu.searchbox.safeurl.view;

public class ProgressStartTask implements Runnable {

    public final ProgressStartListener parentListener;

    public ProgressStartTask(ProgressStartListener progressStartListener) {
        this.parentListener = progressStartListener;
    }

    @Override
    public void run() {
        ScanView.rotateScan(parentListener.scanView);
    }
}
