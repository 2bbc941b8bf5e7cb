/*
 * Carries one JSON payload to the feature, so that its picture URL list is parsed when the
 * executor runs this task.
 */
package com.baidu.browser.sailor.feature.picexplorer;

public class ReceivedUrlsTask implements Runnable {
    public final BdPictureExplorerFeature feature;
    public final String urlsJson;
    
    public ReceivedUrlsTask(BdPictureExplorerFeature feature, String urlsJson) {
        super();
        this.feature = feature;
        this.urlsJson = urlsJson;
    }

    @Override
    public void run() {
        feature.onReceivedPictureUrlList(urlsJson);
    }
}
