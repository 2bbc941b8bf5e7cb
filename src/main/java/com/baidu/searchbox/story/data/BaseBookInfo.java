package com.baidu.searchbox.story.data;

/**
 * The fields every book on the shelf keeps, online or downloaded: its ids, names, times, read
 * position and download.
 */
public class BaseBookInfo {
    private long gid;
    private long bookId;
    private long downloadId;
    private int type;
    private String bookName;
    private String author;
    private String url;
    private String newChapter;
    private long updateTime;
    private long readTime;
    private long accessTime;
    private long enterDetailPageTime;
    private String free;
    private String txtId;
    private String viewProgress;
    private String viewPosition;
    private String tag;
    private String digest;
    private int memberFlag;
    private long time;
    private String downloadInfo;
    private long downloadSize;
    private String downloadUri;
    private String fileName;
    private String filePath;
    private String readProgress;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewChapter() {
        return newChapter;
    }

    public long getUpdateTime() {
        return updateTime;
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

    public String getDigest() {
        return digest;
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
}
