/*
 * Runs on TaskExecutor from startDownloadModels2 and asks TtsManager for the server's default
 * models, passing a ModelLoadCallback that holds this task and its downloader.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.tts.TtsManager;

public class FetchModelsTask implements Runnable {

    public final TtsDataHelper.ModelDownloader downloader;

    public FetchModelsTask(TtsDataHelper.ModelDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        TtsManager
                .getInstance("112")
                .getServerDefaultModels("112", new ModelLoadCallback(this));
    }
}
