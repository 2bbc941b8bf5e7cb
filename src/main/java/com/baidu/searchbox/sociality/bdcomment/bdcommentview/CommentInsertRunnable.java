/*
 * Carries one loaded comment page and its index onto whichever thread runs it, then hands both to
 * the owning callback's list view; CommentLoadCallback posts it through the UI-thread helper so
 * the list is changed only there.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.titan.runtime.Interceptable;

public class CommentInsertRunnable implements Runnable {
    public static Interceptable $ic;
    public final CommentLoadCallback owner;
    public final int position;
    public final CommentPage comment;

    public CommentInsertRunnable(CommentLoadCallback owner, int position, CommentPage comment) {
        this.owner = owner;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static hook is set and returns a non-null result for this method's id, it takes
        // over the call and the list view is not updated.
        if (interceptable != null && interceptable.invokeV(46799, this) != null) {
            return;
        }
        owner.listView.onCommentLoaded(position, comment);
    }
}
