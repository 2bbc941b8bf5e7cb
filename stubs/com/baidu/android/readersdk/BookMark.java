// Stand-in for the reader SDK's bookmark (the reading engine is outside code that no registry serves).
package com.baidu.android.readersdk;

public class BookMark {
    private final int mChapterIndex;
    private final String mChapterOffset;

    public BookMark(int chapterIndex, String chapterOffset) {
        mChapterIndex = chapterIndex;
        mChapterOffset = chapterOffset;
    }

    public int getChapterIndex() {
        return mChapterIndex;
    }

    public String getChapterOffset() {
        return mChapterOffset;
    }
}
