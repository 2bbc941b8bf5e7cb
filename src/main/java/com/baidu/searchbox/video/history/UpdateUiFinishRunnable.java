/*
 * Main-thread step of updateUI, reloading the page's history through VideoHistoryPage.reloadData.
 */
package com.baidu.searchbox.video.history;

public class UpdateUiFinishRunnable implements Runnable {

    public final UpdateUiRunnable producer;

    public UpdateUiFinishRunnable(UpdateUiRunnable producer) {
        this.producer = producer;
    }

    public void run() {
        VideoHistoryPage.reloadData(producer.page);
    }
}
