/*
 * Receives the text produced by the comment component for one item, identified by nid. A
 * plain-text result counts as a posted comment. The "comment" entry for the nid in the "feed"
 * report manager gets its count raised by one and is handed back, and then the fragment is told
 * the comment succeeded. A rich-text result is treated as a draft and copied into the toolbar's
 * comment field.
 */
package com.baidu.searchbox.home.fragment;

import android.text.SpannableString;

import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.sociality.bdcomment.CommentTextSink;
import com.baidu.titan.runtime.Interceptable;

/**
 * 页面评论回调
 */
public class CommentCallback implements CommentTextSink {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;
    public final String nid;

    public CommentCallback(BaseToolBarFragment fragment, String id) {
        this.homeFragment = fragment;
        this.nid = id;
    }

    @Override
    public void setPlainText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23280, this, text) != null) {
            return;
        }
        DislikeState dislikeState =
                ReportManager.getInstanceFor(
                        "feed").findItem(nid, "comment");
        // The count is stored as a string, so it is parsed to a long before adding one: a stored
        // "4" becomes "5".
        dislikeState.count =
                String.valueOf(FeedUtil.parseLongSafe(dislikeState.count) + 1L);
        // The changed state goes back to the same "feed" manager before the fragment is notified.
        ReportManager.getInstanceFor(
                "feed").addItem(dislikeState);
        homeFragment.commentScuess();
    }

    @Override
    public void setRichText(SpannableString text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(23279, this, text) != null) {
            return;
        }
        // When the toolbar does not exist the draft text is dropped.
        if (homeFragment.mToolBar != null) {
            homeFragment.mToolBar.setCommentDraftText(text);
        }
    }

}
