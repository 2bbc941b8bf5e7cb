// Stand-in for the reader SDK's book description (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk;

public class BookInfo implements java.io.Serializable {
    private String id;
    private String displayName;
    private int type;
    private String source;
    private int chapterIndex;
    private String chapterOffset;
    private float percent;
    private String currentChapterName;
    private String extraInfo;
    private String chapterId;
    private String free;
    private String coverUrl;
    private String downloadUrl;
    private String cpsrc;
    private String card;
    private String pageInfo;
    private boolean gotoLast;
    private int currentChapterType;

    public BookInfo() {
    }

    public BookInfo(String id, String displayName, int type, int chapterIndex, String chapterOffset,
                    float percent, String currentChapterName, String extraInfo) {
        this(id, displayName, type, null, chapterIndex, chapterOffset, percent, currentChapterName, extraInfo);
    }

    public BookInfo(String id, String displayName, int type, String source, int chapterIndex,
                    String chapterOffset, float percent, String currentChapterName, String extraInfo) {
        this.id = id;
        this.displayName = displayName;
        this.type = type;
        this.source = source;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.percent = percent;
        this.currentChapterName = currentChapterName;
        this.extraInfo = extraInfo;
    }

    public BookInfo(BookInfo book) {
        if (book != null) {
            this.id = book.id;
            this.displayName = book.displayName;
            this.type = book.type;
            this.source = book.source;
            this.chapterIndex = book.chapterIndex;
            this.chapterOffset = book.chapterOffset;
            this.percent = book.percent;
            this.currentChapterName = book.currentChapterName;
            this.extraInfo = book.extraInfo;
            this.chapterId = book.chapterId;
            this.free = book.free;
            this.coverUrl = book.coverUrl;
            this.downloadUrl = book.downloadUrl;
            this.cpsrc = book.cpsrc;
            this.card = book.card;
            this.pageInfo = book.pageInfo;
            this.gotoLast = book.gotoLast;
            this.currentChapterType = book.currentChapterType;
        }
    }

    /** Keeps a position saved by an older reader: type 0 is a chapter position, 1 a raw one. */
    public void setOldReadPosition(int type, String position) {
        if (type == 0) {
            this.chapterOffset = position;
        } else {
            this.extraInfo = position;
        }
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getSource() { return source; }
    public int getChapterIndex() { return chapterIndex; }
    public void setChapterIndex(int chapterIndex) { this.chapterIndex = chapterIndex; }
    public String getChapterOffset() { return chapterOffset; }
    public void setChapterOffset(String chapterOffset) { this.chapterOffset = chapterOffset; }
    public float getPercentage() { return percent; }
    public int getCurrentChapterType() { return currentChapterType; }
    public String getCurrentChapterName() { return currentChapterName; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public String getFree() { return free; }
    public void setFree(String free) { this.free = free; }
    public void setFree(int free) { this.free = String.valueOf(free); }
    public String getCoverUrl() { return coverUrl; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUri(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getCpsrc() { return cpsrc; }
    public void setCard(String card) { this.card = card; }
    public void setpageInfo(String pageInfo) { this.pageInfo = pageInfo; }
    public void setGotoLast(boolean gotoLast) { this.gotoLast = gotoLast; }
}
