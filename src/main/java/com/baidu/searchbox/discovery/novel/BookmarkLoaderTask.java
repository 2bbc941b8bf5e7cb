/*
 * Fetches the current novel's bookmarks through the reader SDK's blocking getBookMarksSync call.
 * It hands them to the activity's content handler as a message, so the thread that calls run() is
 * the one that waits.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Message;

import com.baidu.android.readersdk.BookMarkList;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.titan.runtime.Interceptable;

public class BookmarkLoaderTask implements Runnable {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public BookmarkLoaderTask(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(49814, this) == null) {
            BookMarkList bookmarkList = ReaderManager.getInstance(DiscoveryNovelDetailActivity.getActivityContext(activity))
                    .getBookMarksSync(DiscoveryNovelDetailActivity.getNovelInfo(activity));
            // The handler picks this result out by what = 3 and reads the bookmark list from obj.
            Message msg = new Message();
            msg.what = 3;
            msg.obj = bookmarkList;
            DiscoveryNovelDetailActivity.getContentHandler(activity).sendMessage(msg);
        }
    }
}
