/*
 * A Runnable that refreshes the word-count view of the watcher's dialog with the text captured at
 * construction, so the update can be posted and run later.
 */
package com.baidu.searchbox.sociality.bdcomment;

public class DelayedTextSetter implements Runnable {

    public final CommentTextWatcher holder;
    public final CharSequence text;

    public DelayedTextSetter(CommentTextWatcher holder, CharSequence text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        holder.dialog.updateWordCountView(text);
    }
}
