/*
 * Keeps one shared manager that remembers the book being read and its chapter list, and links them
 * to the reader SDK's ReaderManager. openBook stores the book and converts it to a NovelBookInfo
 * before starting the reader. buildCatalog turns a ChapterList into an SDK Catalog, and
 * findChapterItem maps an SDK Chapter back to an entry of catalogList, first by id and then by
 * title. currentBook and catalogList are public fields, so whatever sets them is seen by every
 * caller of getInstance.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.CatalogItem;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.story.data.OnlineBookInfo;

public final class BookReaderManager {
    public static BookReaderManager instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static synchronized BookReaderManager getInstance() {
        if (instance == null) {
            synchronized (BookReaderManager.class) {
                if (instance == null) {
                    instance = new BookReaderManager();
                }
            }
        }
        return instance;
    }

    public OnlineBookInfo currentBook;
    public ChapterList catalogList;

    public OnlineBookInfo getCurrentBook() {
        return currentBook;
    }

    /**
     * Never returns null: the first call creates an empty ChapterList and keeps it in catalogList,
     * so findChapterItem then treats the list as present.
     */
    public ChapterList getCatalogList() {
        if (catalogList == null) {
            catalogList = new ChapterList();
        }
        return catalogList;
    }

    /**
     * A null bookInfo is ignored and the previous currentBook stays. Otherwise currentBook is
     * replaced before the reader starts, so getCurrentBook already returns the new book while the
     * reader is starting.
     */
    public void openBook(Context context, OnlineBookInfo bookInfo) {
        if (bookInfo != null) {
            currentBook = bookInfo;
            BookInfo bookInfo1 = toBookInfo(currentBook);
            ReaderManager.getInstance(context).startReader(bookInfo1);
        }
    }

    /**
     * The book id goes through String.valueOf and the last argument is an empty string.
     * onlineBookInfo must not be null, since its getters are called directly.
     */
    public BookInfo toBookInfo(OnlineBookInfo onlineBookInfo) {
        return new NovelBookInfo(String.valueOf(onlineBookInfo.getBookId()), onlineBookInfo.getBookName(),
                onlineBookInfo.getType(), onlineBookInfo.getFilePath(), "");
    }

    /**
     * Returns null only for a null list. An empty list gives an empty Catalog. Otherwise there is
     * one CatalogItem per chapter, in list order, each built from the chapter's id and title with
     * an empty extra string.
     */
    public Catalog buildCatalog(String bookName, ChapterList chapterList) {
        Catalog catalog;
        if (chapterList == null) {
            catalog = null;
        } else {
            // sdk定义好的书目
            catalog = new Catalog(bookName, true, "");
            int size = chapterList.size();
            for (int i = 0; i < size; i++) {
                ChapterItem chapter = chapterList.getItem(i);
                CatalogItem item = new CatalogItem(chapter.getId(), chapter.getTitle(), "");
                catalog.addItem(item);
            }
        }
        return catalog;
    }

    /**
     * 通过当前章节信息，返回当前ChapterItem
     *
     * @param chapter 章节信息
     */
    public ChapterItem findChapterItem(Chapter chapter) {
        ChapterItem item = null;
        if (catalogList != null) {
            int index = findChapterIndex(chapter);
            // When neither the id nor the title lookup finds the chapter, the result falls back to
            // index 0, the first entry of catalogList.
            if (index < 0) // 找不到的情况
                index = 0;
            item = catalogList.getItem(index);
        }
        return item;
    }

    /**
     * 根据当前章节信息获取章节下标信息
     *
     * @param currentChapter 当前章节
     * @return 返回当前章节下标信息
     */
    private int findChapterIndex(Chapter currentChapter) {
        int index = -1;
        // Returns -1 when catalogList or the chapter is null.
        if (catalogList != null && currentChapter != null) {
            index = catalogList.getPositionByKey(currentChapter.getId());
            // The title lookup runs only after the id lookup misses, and the warning logs the id
            // that failed.
            if (index < 0) {
                Log.w("ReaderSdkManager", "查找章节id失败，通过id查找index 信息 = "
                        + currentChapter.getId() + "  index = " + index);
                index = catalogList.findPositionByTitle(currentChapter.getTitle());
            }
        }
        return index;
    }

    /**
     * 检测文件编码
     *
     * @param path 文件路径
     * @return 返回编码格式
     */
    public String detectCharset(Context context, String path) {
        // Asks the SDK by method name. A null or empty answer becomes GB18030, so the caller
        // always gets a charset name.
        String charset = (String) ReaderManager.getInstance(context).invoke("detectFileCharset", path);
        if (TextUtils.isEmpty(charset)) {
            charset = "GB18030";
        }
        return charset;
    }
}
