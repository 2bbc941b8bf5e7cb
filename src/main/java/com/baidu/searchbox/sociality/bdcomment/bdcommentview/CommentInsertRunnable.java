package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import com.baidu.searchbox.sociality.bdcomment.data.CommentListData;
import com.baidu.titan.runtime.Interceptable;

public class CommentInsertRunnable implements Runnable {
    public static Interceptable $ic;
    public final CommentLoadCallback owner;
    public final int position;
    public final CommentListData comment;

    public CommentInsertRunnable(CommentLoadCallback owner, int position, CommentListData comment) {
        this.owner = owner;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46799, this) != null) {
            return;
        }
        CommentListView.onCommentResult(owner.listView, position, comment);
    }
}
