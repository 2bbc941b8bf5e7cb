/*
 * Returns the reply dialog's output to the detail window of the listener that opened it: plain
 * text goes to addCommentFromJson, rich text to setDraftText.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.SpannableString;

public class ReplyInputCallback implements CommentTextSink {

    public final DetailReplyClickListener parentListener;

    public ReplyInputCallback(DetailReplyClickListener listener) {
        parentListener = listener;
    }

    @Override
    public void setPlainText(String s) {
        parentListener.detailWindow.addCommentFromJson(s);
    }

    @Override
    public void setRichText(SpannableString richText) {
        parentListener.detailWindow.setDraftText(richText);
    }
}
