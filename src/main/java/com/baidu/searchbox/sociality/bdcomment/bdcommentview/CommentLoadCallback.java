/*
 * Receives a loaded comment page, possibly off the main thread, and posts it with its index to the
 * UI thread inside a CommentInsertRunnable, which passes both on to the list view's
 * onCommentLoaded.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.searchbox.sociality.bdcomment.ResultCallback;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

// Load comment list.
public class CommentLoadCallback implements ResultCallback<CommentPage> {
    public static Interceptable $ic;
    public final CommentListView listView;
    public CommentLoadCallback(CommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onResult(int index, CommentPage item, String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(46796, this,
                new Object[]{index, item, source, null}) != null) {
            return;
        }
        // The source string is not used; only index and page travel on, and posting instead of
        // calling directly keeps list changes on the UI thread.
        Utility.runOnUiThread(new CommentInsertRunnable(this, index, item));
    }
}
