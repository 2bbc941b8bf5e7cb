package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ChapterProgress;

/**
 * Callback used to bring chapter changes out
 */
public interface ChapterChangeCallback {
    /**
     * Takes the progress for the chapter that has changed.
     */
    void onChapterChanged(ChapterProgress progress);
}
