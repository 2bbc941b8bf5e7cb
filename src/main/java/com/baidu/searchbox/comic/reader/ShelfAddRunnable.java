/*
 * Adds the open book to the shelf only when comicBook exists and its isDownloading flag is false.
 * It then saves the book with ComicDao, sets the flag, shows a long toast for position, rebinds
 * the top bar and logs "editshelf".
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.titan.runtime.Interceptable;

public class ShelfAddRunnable implements Runnable {
    public static Interceptable $ic;
    public final ComicReaderBaseActivity reader;
    public final int position;

    public ShelfAddRunnable(ComicReaderBaseActivity reader, int position) {
        this.reader = reader;
        this.position = position;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43934, this) == null) {
            if (reader.comicBook != null && !reader.comicBook.isDownloading()) {
                ComicDao.addToShelf(reader.comicBook);
                // Setting the flag right after the insert means any later run of this runnable
                // skips the insert.
                reader.comicBook.setDownloading(true);

                ComicHelper.showToastLong(reader, position);
                reader.topBar.bind(reader.comicBook);

                ReaderUtils.logClick("editshelf");
            }
        }
    }
}
