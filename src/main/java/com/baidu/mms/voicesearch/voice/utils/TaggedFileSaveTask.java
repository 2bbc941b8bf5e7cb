package com.baidu.mms.voicesearch.voice.utils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;

/**
 * the task that passes the received bytes and the owner's parameters to the
 * downloader
 */
public class TaggedFileSaveTask extends NormalTask {

    /**
     * The owner's fields are read only when the task runs on the async working loop.
     */
    public final TaggedFileDownloadCallback owner;

    public final byte[] fileBytes;

    /**
     * instances a new object with the response and configuration info
     *
     * @param owner     the owner object that stores the configuration info
     * @param fileBytes the received byte data
     */
    public TaggedFileSaveTask(TaggedFileDownloadCallback owner, final byte[] fileBytes) {
        this.owner = owner;
        this.fileBytes = fileBytes;
    }

    /**
     * The bytes are saved under the owner's url, dirPath and fileName, as in DownloadedFileSaveTask.
     */
    @Override
    public boolean doTask() {
        // hand the received bytes over to the downloader
        FileDownloader.saveFileFromBytes(owner.url, owner.fileName, owner.dirPath,
                fileBytes, owner.callback);

        return super.doTask();
    }

}
