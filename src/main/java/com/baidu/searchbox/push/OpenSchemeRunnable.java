/*
 * Deferred task that opens a comment item's link through MessageUtils.openMessageUrl with the
 * item's open type, URL and sub type; CommentMessageExecutor posts it to the UI thread.
 */
package com.baidu.searchbox.push;

public class OpenSchemeRunnable implements Runnable {
    public final CommentMessageExecutor executor;
    public final CommentMessageItem item;

    public OpenSchemeRunnable(CommentMessageExecutor executor, CommentMessageItem item) {
        this.executor = executor;
        this.item = item;
    }

    @Override
    public void run() {
        MessageUtils.openMessageUrl(this.item.mOpenType, this.item.url, this.item.subType);
    }
}
