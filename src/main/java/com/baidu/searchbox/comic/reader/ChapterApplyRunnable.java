/*
 * Runs on the UI thread after a chapter request returns. It writes the fetched pages into the book
 * model and then moves the reader's page position to match. Both the chapter and the activity are
 * reached through the ChapterFetchCallback that posted it.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.model.ChapterProgress;

/**
 * Applies a fetched chapter on the UI thread and updates the read progress. It then sets content
 * state 3 and calls refreshReadProgress.
 */
public class ChapterApplyRunnable implements Runnable {
    public final ChapterFetchCallback parent;
    public final ComicChapter result;

    public ChapterApplyRunnable(ChapterFetchCallback parent, ComicChapter result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        ComicChapterInfo chapterInfo = parent.chapterInfo;
        ChapterProgress progress = parent.parent.activity.comicBook.getReadProgress();
        int index = parent.chapterInfo.getNumber();
        // Status code 100 takes the page-storing path. Any other code only ensures an empty page
        // entry for the chapter number and sets picSum to 0.
        if (result.getStatusCode() == 100) {
            progress.picSum = result.getPages().size();
            if (result.isLocked()) {
                // For a locked result, the chapter is stored through insertChapter, and the info
                // it returns becomes the key used by putChapterPage below.
                chapterInfo = parent.parent.activity.comicBook.insertChapter(parent.chapterInfo);
                if (result.isFree()) {
                    ComicNativeReaderActivity.callShowAutoBuyHint(parent.parent.activity);
                }
            }
            parent.parent.activity.comicBook.putChapterPage(chapterInfo, result);
            // With exactly one picture, the reader is moved to index + 1, then to index - 1 if
            // that index is valid and its chapter has getIsFree() of 0 or a nonzero lock status.
            // For example, index 5 calls onPageChanged(6) and then possibly onPageChanged(4).
            if (progress.picSum == 1) {
                parent.parent.activity.onPageChanged(index + 1);
                if (parent.parent.activity.comicBook.isValidChapterIndex(index - 1)) {
                    ComicChapterInfo chapterInfo1 = parent.parent.activity.comicBook.getChapterByIndex(index - 1);
                    if (chapterInfo1 != null && (chapterInfo1.getIsFree() == 0 || chapterInfo1.getLockStatus() != 0)) {
                        parent.parent.activity.onPageChanged(index - 1);
                    }
                }
            }
        } else {
            parent.parent.activity.comicBook.ensureChapterPage(parent.chapterInfo.getNumber());
            progress.picSum = 0;
            parent.parent.activity.onPageChanged(index + 1);
        }
        ComicNativeReaderActivity.getContentView(parent.parent.activity).setState(3);
        parent.parent.activity.refreshReadProgress();
    }
}
