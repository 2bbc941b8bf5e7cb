/*
 * Holds one toolbar-initialization result, made of topic id, source, position and an extra string,
 * captured at construction. When run, it passes these values to the owner's
 * mCommentInitToolbarCallback. The callback is read at run time, not at construction, and when it
 * is null the values are dropped.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.titan.runtime.Interceptable;

public class CommentInitToolbarRunnable implements Runnable {
    public static Interceptable $ic;
    public final String extra;
    public final BDCommentJavascriptInterface owner;
    public final int position;
    public final String source;
    public final String topicId;

    public CommentInitToolbarRunnable(BDCommentJavascriptInterface owner, String topicId, String source, int position, String extra) {
        this.owner = owner;
        this.topicId = topicId;
        this.source = source;
        this.position = position;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46161, this) == null) {
            if (this.owner.mCommentInitToolbarCallback != null) {
                this.owner.mCommentInitToolbarCallback.onResult(this.topicId, this.source, this.position, this.extra);
            }
        }
    }
}
