// Stand-in for the reader SDK's bookmark list (the reading engine is outside code that no registry serves).
// With no engine there are no stored bookmarks, so the list the stand-in ReaderManager hands out is empty.
package com.baidu.android.readersdk;

import java.util.ArrayList;
import java.util.List;

public class BookMarkList {
    private final List<BookMark> mBookmarks = new ArrayList<BookMark>();

    public int getBookmarksCount() {
        return mBookmarks.size();
    }

    public BookMark getBookmarks(int index) {
        return mBookmarks.get(index);
    }
}
