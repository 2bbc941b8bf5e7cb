package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterInfo;

/**
 * Callback for reader actions
 */
public interface ReaderActionCallback {

    public void onMenuToggle();

    /**
     * Unlike onMenuToggle, this takes the wanted visibility explicitly.
     */
    public void setMenuVisible(boolean isShow);

    public void onNextEdge();

    public void onPrevEdge();

    void onChapterSelected(ComicChapterInfo chapter2);
}
