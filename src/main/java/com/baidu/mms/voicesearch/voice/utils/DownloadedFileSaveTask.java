package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * Task that passes bytes received earlier, along with the target fields of a FileDownloadCallback,
 * to the downloader when it runs.
 */
public class DownloadedFileSaveTask extends NormalTask {

    public final FileDownloadCallback config;

    public final byte[] audioData;

    /**
     * instances a new object with configuration parameters and the received
     * byte data
     *
     * @param config    the callback that holds the target parameters
     * @param audioData the received byte data
     */
    public DownloadedFileSaveTask(FileDownloadCallback config, final byte[] audioData) {
        this.config = config;
        this.audioData = audioData;
    }

    /**
     * config is read only when the task runs, so it must not be null by then.
     */
    @Override
    public boolean doTask() {
        // hand the received bytes over to the downloader
        FileDownloader.saveFileFromBytes(config.url, config.fileName,
                config.dirPath, audioData,
                config.callback);

        return super.doTask();
    }

}
