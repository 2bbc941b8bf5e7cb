package com.baidu.browser.sailor.feature.contentcapture;

/**
 * Delivers a capture that failed: the page is black-listed, the script gave nothing usable, or
 * it did not answer in time. The result is empty.
 */
public class PageContentErrorTask implements Runnable {
    public final BdContentCaptureFeature feature;

    public PageContentErrorTask(BdContentCaptureFeature feature) {
        this.feature = feature;
    }

    @Override
    public void run() {
        ServerContentTask.deliver(feature, null);
    }
}
