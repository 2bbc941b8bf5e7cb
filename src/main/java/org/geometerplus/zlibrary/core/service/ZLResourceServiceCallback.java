/*
 * Provides a blocking request for a chapter's source resources, built on the same lock-and-wait
 * protocol as the model callback. waitToLoadChapterSources takes a request number and passes it,
 * with the book, catalog and chapter, to the data service through onLoadChapterSources. It then
 * blocks until notifyLoadDataFinished with that number arrives. With no data service set, it
 * returns immediately.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.DataServiceCallback;
import com.baidu.titan.runtime.Interceptable;

public class ZLResourceServiceCallback extends ZLServiceCallback {
    public static Interceptable $ic;

    public ZLResourceServiceCallback(DataServiceCallback dataServiceCallback) {
        super();
        setDataServiceCallback(dataServiceCallback);
    }

    public final void waitToLoadChapterSources(BookInfo bookInfo,
            Catalog catalog, Chapter chapter) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLL(48656, this, bookInfo, catalog, chapter) != null) {
            return;
        }

        if (getDataServiceCallback() != null) {
            onLoadChapterSources(lock(), bookInfo, catalog, chapter);

            waitOnLock();
        }
    }

    /**
     * Override point. An override that never triggers a matching completion leaves
     * waitToLoadChapterSources blocked.
     */
    protected void onLoadChapterSources(long lockNumber, BookInfo book,
            Catalog catalog, Chapter chapter) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = lockNumber;
            args[1] = book;
            args[2] = catalog;
            args[3] = chapter;
            if (interceptable.invokeCommon(48653, this, args) != null) {
                return;
            }
        }

        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadChapterSources(lockNumber, book, catalog,
                    chapter);
        }
    }
}
