/*
 * Receives text from the comment editor and routes it two ways: rich text becomes the bottom
 * toolbar's comment draft, and plain text is passed to the page's JavaScript through the activity.
 */
package com.baidu.searchbox.lightbrowser;

import android.text.SpannableString;

import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;

public class CommentInputListener implements CommentTextSink {

    private final LightBrowserActivity activity;

    public CommentInputListener(LightBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setRichText(SpannableString text) {
        // With no toolbar the rich text is dropped.
        if (activity.mToolBar != null) {
            activity.mToolBar.setCommentDraftText(text);
        }
    }

    @Override
    public void setPlainText(String text) {
        activity.fireJsCommentsMethod(text, 10);
    }
}
