/*
 * Passes text from a comment dialog straight to the detail window. Plain text goes to
 * addCommentFromJson, and rich text becomes the draft text, just as PublishCallback does through
 * its runnable parent.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.SpannableString;

public class WindowTextCallback implements CommentTextSink {
    public final BDCommentDetailWindow window;

    public WindowTextCallback(BDCommentDetailWindow bdCommentDetailWindow) {
        window = bdCommentDetailWindow;
    }

    @Override
    public void setPlainText(String text) {
        window.addCommentFromJson(text);
    }

    @Override
    public void setRichText(SpannableString text) {
        window.setDraftText(text);
    }
}
