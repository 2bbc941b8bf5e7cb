/*
 * Runnable that stores a comment count string in the activity's commentNumber and shows it as the
 * toolbar's comment tip. Nothing changes when mToolBar is null.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.Interceptable;

public class CommentCountUpdater implements Runnable {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final String commentCount;

    public CommentCountUpdater(BottomToolBarActivity bottomToolBarActivity, String str) {
        this.activity = bottomToolBarActivity;
        this.commentCount = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26788, this) == null) {
            if (this.activity.mToolBar != null) {
                // "12" is stored and shown as is, while "0" and "" are both turned into null so
                // the tip gets no number; a null count also ends up stored as null.
                if (!"0".equals(this.commentCount) && !"".equals(this.commentCount)) {
                    this.activity.commentNumber = this.commentCount;
                } else {
                    this.activity.commentNumber = null;
                }
                this.activity.mToolBar.setCommentsTip(this.activity.commentNumber);
            }
        }
    }
}
