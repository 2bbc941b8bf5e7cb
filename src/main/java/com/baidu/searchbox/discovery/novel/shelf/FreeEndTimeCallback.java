/*
 * Reacts to a fetched free-status result by setting the reader's limited-free flag. When the book
 * is free it also shows a toast for the end time. The end time arrives as a string of seconds and
 * is passed on in milliseconds.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;

public class FreeEndTimeCallback implements NovelShelfManager.BookInfoCallback {

    public final NovelShelfManager mOwner;
    public final Context context;

    public FreeEndTimeCallback(NovelShelfManager owner, Context context) {
        mOwner = owner;
        this.context = context;
    }

    @Override
    public void onBookInfo(BookFreeInfo info) {
        // if nothing, no free now
        if (info != null && info.free) {
            ReaderManagerCallbackImpl.setLimitFree(true);
            long endTime = 0;
            try {
                // A missing or unparsable endTime is logged and leaves 0, so the toast gets 0;
                // "120" becomes 120000 ms.
                endTime = Long.parseLong(info.endTime);
            } catch (Exception e) {
                NovelLog.e(NovelShelfManager.TAG, e.getMessage());
            }
            NovelShelfManager.showToastFor(mOwner, context, 1000 * endTime);
        } else {
            ReaderManagerCallbackImpl.setLimitFree(false);
        }
    }
}
