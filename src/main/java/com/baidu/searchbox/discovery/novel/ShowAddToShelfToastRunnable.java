/*
 * Runnable that, when run, has the novel detail activity show its add-to-shelf toast for one book,
 * identified by that book's ID as a string.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.titan.runtime.Interceptable;

public class ShowAddToShelfToastRunnable implements Runnable {
    public static Interceptable $ic;
    public final NovelJavaScriptInterface jsInterface;
    public final DiscoveryNovelDetailActivity activity;
    public final OnlineBookInfo shelfBook;

    public ShowAddToShelfToastRunnable(final NovelJavaScriptInterface jsInterface, final DiscoveryNovelDetailActivity activity, final OnlineBookInfo shelfBook) {
        this.jsInterface = jsInterface;
        this.activity = activity;
        this.shelfBook = shelfBook;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The toast is shown only when no interceptor is installed or the interceptor returns
        // null.
        if (interceptable == null || interceptable.invokeV(48544, this) == null) {
            // The book ID is turned into text with String.valueOf before it is handed to the
            // activity.
            activity.showAddToShelfToast(String.valueOf(shelfBook.getBookId()));
        }
    }
}
