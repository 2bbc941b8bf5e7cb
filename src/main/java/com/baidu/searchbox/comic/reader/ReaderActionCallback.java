package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterInfo;

/**
 * Callback for reader actions
 */
public interface ReaderActionCallback {

    public void reloadChapters();

    /**
     * Buys the current chapter, or first opens recharge when the argument is true.
     */
    public void buyChapter(boolean needRecharge);

    public void buyBook();

    public void openMultiBuyPage();

    void unlockChapterWithAd(ComicChapterInfo chapter2);
}
