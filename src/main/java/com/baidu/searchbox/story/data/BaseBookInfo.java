package com.baidu.searchbox.story.data;

/**
 * The fields every book on the shelf keeps, online or downloaded: its ids, names, times, read
 * position and download.
 */
public class BaseBookInfo {
    /** The book's id, read and set as gid and as bookId alike. */
    public long gid;
    private long downloadId;
    private int type;
    public String bookName;
    public String mAuthor;
    /** The cover image url. */
    public String mUrl;
    /** The newest chapter on the server. */
    public String latestChapter;
    public long mUpdateTime;
    /** When the server last updated the novel. */
    public long novelUpdateTime;
    private long readTime;
    private long accessTime;
    private long enterDetailPageTime;
    private String free;
    private String txtId;
    private String viewProgress;
    private String viewPosition;
    private String tag;
    private int memberFlag;
    private long time;
    private String downloadInfo;
    private long downloadSize;
    private String downloadUri;
    private String fileName;
    private String filePath;
    private String readProgress;
    private String currentChapter;
    private String lastCid;
    private long sortKey;
    private int offlineFlag;
    private int updateFlag;
    private String readHistory;
    private long addShelfTime;
    private long createTime;
    private String bookFrom;
    private String offlineName;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getBookId() {
        return gid;
    }

    public void setBookId(long bookId) {
        this.gid = bookId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getNewChapter() {
        return latestChapter;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public long getEnterDetailPageTime() {
        return enterDetailPageTime;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getTxtId() {
        return txtId;
    }

    public String getViewProgress() {
        return viewProgress;
    }

    public String getViewPosition() {
        return viewPosition;
    }

    public String getTag() {
        return tag;
    }

    /** The shelf row's "newest" line: the book's latest chapter. */
    public String getDigest() {
        return latestChapter;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public long getTime() {
        return time;
    }

    public String getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(String downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getReadProgress() {
        return readProgress;
    }

    public void setNewChapter(String newChapter) {
        this.latestChapter = newChapter;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public void setEnterDetailPageTime(long enterDetailPageTime) {
        this.enterDetailPageTime = enterDetailPageTime;
    }

    public void setTxtId(String txtId) {
        this.txtId = txtId;
    }

    public void setViewPosition(String viewPosition) {
        this.viewPosition = viewPosition;
    }

    public void setViewProgress(String viewProgress) {
        this.viewProgress = viewProgress;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    /** The cid of the last chapter of the stored catalog. */
    public String getLastCid() {
        return lastCid;
    }

    public void setLastCid(String lastCid) {
        this.lastCid = lastCid;
    }

    /** The shelf's order: the newest read or added book first. */
    public long getSortKey() {
        return sortKey;
    }

    /** 1 when the book is kept offline (downloaded). */
    public int getOfflineFlag() {
        return offlineFlag;
    }

    /** 1 when the server has chapters the reader has not seen. */
    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    /** The accounts' read records of the book (JSON). */
    public String getReadHistory() {
        return readHistory;
    }

    public long getAddShelfTime() {
        return addShelfTime;
    }

    public void setAddShelfTime(long addShelfTime) {
        this.addShelfTime = addShelfTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** Where the book was opened from. */
    public String getBookFrom() {
        return bookFrom;
    }

    /** A book imported from a txt file has a txt id and no gid. */
    public boolean isLocalTxt() {
        return gid <= 0 && txtId != null && txtId.length() > 0;
    }

    public void setOfflineName(String offlineName) {
        this.offlineName = offlineName;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setReadProgress(String readProgress) {
        this.readProgress = readProgress;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }

    public void setOfflineFlag(int offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    public void setReadHistory(String readHistory) {
        this.readHistory = readHistory;
    }
}
