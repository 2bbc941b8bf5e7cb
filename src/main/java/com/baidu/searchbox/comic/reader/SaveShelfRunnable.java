/*
 * Saves the reading position. It serializes comicBook's read progress to JSON and passes it to
 * ComicDao.updateField with comicBook.comicId and "comic_shelf". comicBook must be non-null when
 * run() executes.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.titan.runtime.Interceptable;

public class SaveShelfRunnable implements Runnable {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;

    public SaveShelfRunnable(ComicReaderBaseActivity reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43940, this) == null) {
            ComicDao.updateField(reader.comicBook.comicId, reader.comicBook.getReadProgress()
                    .toJsonString(), "comic_shelf");
        }
    }
}
