/*
 * Receives comment-count updates from the popup that CommentDialogClickListener opens, and writes
 * each new total to the debug log and nowhere else.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sociality.bdcomment.CommentDetailPopup;
import com.baidu.titan.runtime.Interceptable;

public class CommentCountListener implements CommentDetailPopup.CountListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    /**
     * The click listener that created and registered this instance.
     */
    public final CommentDialogClickListener parent;

    public CommentCountListener(CommentDialogClickListener parent2) {
        this.parent = parent2;
    }

    @Override
    public void onCommentCountChanged(int commentNum) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor ends the call here, so the count is not logged.
        if (interceptable != null && interceptable.invokeI(46713, this, commentNum) != null) {
            return;
        }
        Log.d("DebugFeturesTab", "最新评论总数： " + commentNum);
    }
}
