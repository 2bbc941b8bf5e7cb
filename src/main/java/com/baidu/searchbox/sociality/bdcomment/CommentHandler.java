/*
 * Android Handler subclass that only keeps a reference to its owning comment adapter.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.os.Handler;

public class CommentHandler extends Handler {
    public final CommonCommentAdapter adapter;

    public CommentHandler(CommonCommentAdapter adapter){
        this.adapter = adapter;
    }
}
