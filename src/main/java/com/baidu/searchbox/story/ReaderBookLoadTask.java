/*
 * Wraps one ChapterLoader.loadBookInfo call, with its five arguments captured at construction, so
 * the load can run wherever a Runnable is accepted. Running it again repeats the load with the
 * same arguments.
 */
package com.baidu.searchbox.story;

import android.content.Context;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.titan.runtime.Interceptable;

public final class ReaderBookLoadTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final BookInfo bookInfo;
    public final String cpSrc;
    public final ChapterLoader.LoadCallback callback;
    public final String source;

    public ReaderBookLoadTask(Context context, BookInfo bookInfo, String cpSrc, ChapterLoader.LoadCallback callback, String source) {
        this.context = context;
        this.bookInfo = bookInfo;
        this.cpSrc = cpSrc;
        this.callback = callback;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // When $ic is set and returns a non-null result, the load is skipped.
        if (interceptable == null || interceptable.invokeV(49097, this) == null) {
            ChapterLoader.loadBookInfo(this.context, this.bookInfo, this.cpSrc, this.callback, this.source);
        }
    }
}
