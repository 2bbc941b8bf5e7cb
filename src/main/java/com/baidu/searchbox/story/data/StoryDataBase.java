package com.baidu.searchbox.story.data;

/**
 * A downloaded (offline) book on the shelf: the book's fields and the state of its download.
 */
public class StoryDataBase extends BaseBookInfo {
    /** The download's status (200 when it has finished). */
    private int status;
    private long totalBytes;
    private long currentBytes;
    /** The shelf's download mark: 1 downloading, 2 paused, 3 failed. */
    private int downloadFlag;
    private long fileSize;
    /** When the download last reported progress. */
    private long lastProgressTime;
    /** The state of the segment being downloaded. */
    private int segmentStatus;

    public StoryDataBase() {
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getLastProgressTime() {
        return lastProgressTime;
    }

    public int getSegmentStatus() {
        return segmentStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastProgressTime(long lastProgressTime) {
        this.lastProgressTime = lastProgressTime;
    }

    public void setSegmentStatus(int segmentStatus) {
        this.segmentStatus = segmentStatus;
    }
}
