/*
 * Adds a resume flag to a download progress record, plus a ResponseStatus built from the buffer
 * start value.
 */
package com.baidu.searchbox.story.data;

public class OfflineSizeInfo extends DownloadProgress {
    /**
     * Defaults to true, so the three-argument constructor gives a resumable record.
     */
    public boolean resumable = true;
    public ResponseStatus buffer;

    public OfflineSizeInfo(long totalSize, long downloaded, int bufferStart) {
        super(totalSize, downloaded);
        buffer = new ResponseStatus(bufferStart);
    }

    public OfflineSizeInfo(long totalSize, long downloaded, int bufferStart, boolean resumable) {
        // Runs first, so the flag assigned next overrides the default.
        this(totalSize, downloaded, bufferStart);
        this.resumable = resumable;
    }

    public boolean isResumable() {
        return resumable;
    }
}
