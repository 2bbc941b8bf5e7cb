// Stand-in for the reader SDK's data request interface (the reading engine is outside code that no registry serves).
// The engine asks the app for book data through it; the app answers through ReaderManager.notify*.
package com.baidu.android.readersdk;

public interface DataServiceCallback {
    void onLoadPlainLocalData(long lockNumber, BookInfo bookInfo);

    void onLoadOrganizedCatalog(long lockNumber, BookInfo bookInfo, Catalog catalog);

    void onLoadOrganizedChapter(long lockNumber, BookInfo bookInfo, Catalog catalog, Chapter chapter, boolean autoBuy);

    void onLoadOrganizedOfflineable(BookInfo bookInfo);

    void onLoadOrganizedRemainCatalog(long lockNumber, BookInfo bookInfo, Catalog catalog);

    void onLoadLastPageData(long lockNumber, BookInfo bookInfo);

    void onLoadChapterSources(long lockNumber, BookInfo bookInfo, Catalog catalog, Chapter chapter);
}
