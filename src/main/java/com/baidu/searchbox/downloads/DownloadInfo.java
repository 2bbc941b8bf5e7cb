package com.baidu.searchbox.downloads;

/**
 * One download as {@link DownloadService} holds it in memory: the row's id, status (HTTP status,
 * see {@link Downloads}), visibility (1 = shown, also when completed; 2 = hidden), destination
 * (0 = a file the user can open), progress and title.
 */
public class DownloadInfo {
    public long mId;
    public int mStatus;
    public int mVisibility;
    public int destination;
    public long totalBytes;
    public long currentBytes;
    public long lastModified;
    public String mTitle;
    public String mHint;
}
