/*
 * Runs a chapter change through the reader's overlay views, calling onChapterChanged with the
 * captured chapter on each callback in reader.overlayViews. The list is read when run() executes,
 * not when the runnable is built.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ChapterProgress;
import com.baidu.titan.runtime.Interceptable;

public class ChapterNotifyRunnable implements Runnable {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;
    public final ChapterProgress chapter;

    public ChapterNotifyRunnable(ComicReaderBaseActivity reader, ChapterProgress chapter) {
        this.reader = reader;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43936, this) == null) {
            for (ChapterChangeCallback callback : reader.overlayViews) {
                callback.onChapterChanged(chapter);
            }
        }
    }
}
