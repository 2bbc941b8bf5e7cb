/*
 * Runnable that adds a novel to the shelf, and does nothing unless addToShelf is set. For type-4
 * books it looks up a stored record by txtid, taken from the reader's current book or else from
 * gid, and saves the current book only if no record is found. Other books become a new
 * OnlineBookInfo built from book and gid and passed to the shelf manager.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.BookReaderManager;

/**
 * 收藏小说的线程任务
 */
public class NovelCardAddTask implements Runnable {

    public final NovelCardReceiver receiver;

    public final boolean addToShelf;

    public final NovelBookInfo book;

    public final long gid;

    /**
     * Fields are stored unchecked; book must be non-null when addToShelf is true, because run
     * dereferences it.
     */
    public NovelCardAddTask(NovelCardReceiver receiver, boolean addToShelf, NovelBookInfo book, long gid) {
        this.receiver = receiver;
        this.addToShelf = addToShelf;
        this.book = book;
        this.gid = gid;
    }

    @Override
    public void run() {
        if (addToShelf) {
            if (book.getType() == 4) {
                // 当前书籍为空时用 gid 作为 txtid 查询
                OnlineBookInfo onlineBook = BookReaderManager.getInstance().getCurrentBook();
                String txtid = null;
                if (onlineBook != null) {
                    txtid = onlineBook.getTxtId();
                } else {
                    txtid = String.valueOf(gid);
                }
                OnlineBookInfo db = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext())
                        .queryBookInfoByTxtid(txtid);
                // A non-null result means the txtid is already stored, so nothing is written.
                if (db == null) {
                    // The current book is read again here. If none is open, nothing is added.
                    onlineBook = BookReaderManager.getInstance().getCurrentBook();
                    if (onlineBook != null) {
                        SearchBoxDownloadControl.getInstance(NovelCardReceiver.getContext(receiver)).addOnlineBookInfo(
                                onlineBook);
                    }
                }
            } else {
                OnlineBookInfo boo = new OnlineBookInfo();
                boo.setGid(gid);
                boo.setBookName(book.getDisplayName());
                boo.setNovelSrc(book.getCpsrc());
                boo.setUrl(book.getCoverUrl());
                // The download id is fixed at -1 rather than taken from book.
                boo.setDownloadId(-1);

                // This branch checks for no existing record before adding.
                NovelBookShelfManager.getInstance(NovelCardReceiver.getContext(receiver)).addBookSilently(boo);
            }
        }
    }
}
