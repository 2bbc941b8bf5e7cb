/*
 * Click handler for a commenter's avatar or name. It turns the comment id into a social id; when
 * that works, it logs the click through the list adapter and starts the user-profile activity with
 * "comment" as the source.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.util.Utility;

/**
 * Tap on a comment's avatar or user name: opens the commenter's profile page.
 */
public class UserNameClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final Comment comment;

    public UserNameClickListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // The comment id holds the commenter's encrypted uid ("uk").
        String id = AccountUtils.SocialCrypto.getSocialDecrypt(comment.getCommentId(), "baiduuid_");
        // When the result is null the tap does nothing at all: nothing is logged and no activity
        // starts.
        if (id != null) {
            // The click is logged only once an id exists, so the count covers only taps that reach
            // the profile launch.
            adapter.logClick("user_name_clk", "");
            Intent intent = AccountUserInfoManager.createUserInfoIntent(id, null, null, null, null,
                    null, null, "comment", "");
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
        }
    }
}
