package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * Task that passes bytes received earlier, along with the target fields of a FileDownloadCallback,
 * to the downloader when it runs.
 */
public class DownloadedFileSaveTask extends NormalTask {

    public final FileDownloadCallback config;

    public final byte[] fileBytes;

    /**
     * instances a new object with configuration parameters and the received
     * byte data
     *
     * @param config    the callback that holds the target parameters
     * @param fileBytes the received byte data
     */
    public DownloadedFileSaveTask(FileDownloadCallback config, final byte[] fileBytes) {
        this.config = config;
        this.fileBytes = fileBytes;
    }

    /**
     * config is read only when the task runs, so it must not be null by then.
     */
    @Override
    public boolean doTask() {
        // hand the received bytes over to the downloader
        FileDownloader.saveFileFromBytes(config.url, config.fileName,
                config.dirPath, fileBytes,
                config.callback);

        return super.doTask();
    }

}
