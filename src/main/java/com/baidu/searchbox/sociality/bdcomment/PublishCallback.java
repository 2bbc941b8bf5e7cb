/*
 * Forwards text from the comment dialog opened by PublishPromptRunnable to the detail window.
 * Plain text goes to addCommentFromJson, and rich text becomes the draft text.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.SpannableString;

public class PublishCallback implements CommentTextSink {
    public final PublishPromptRunnable parent;

    public PublishCallback(final PublishPromptRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void setPlainText(String text) {
        parent.parent.window.addCommentFromJson(text);
    }

    @Override
    public void setRichText(SpannableString text) {
        parent.parent.window.setDraftText(text);
    }
}
