/*
 * Opens the profile page of a comment's author from the id that SocialCrypto.getSocialDecrypt
 * returns for the comment id with the "baiduuid_" prefix. It then logs a click event built from
 * the window's source, topicId, logId and mNid.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.util.Utility;

/**
 * Behaves like DetailUserNameClickListener and logs the same "user_name_clk" value, so statistics
 * cannot tell the two taps apart.
 */
public class UserInfoClickListener implements View.OnClickListener{

    public final BDCommentDetailWindow detailWindow;
    public final Comment commentData;

    /**
     * Neither argument is checked; onClick reads both the comment id and the window fields.
     */
    public UserInfoClickListener(BDCommentDetailWindow window, Comment data) {
        detailWindow = window;
        commentData = data;
    }

    @Override
    public void onClick(View view) {
        String baiduuid = SocialCrypto.getSocialDecrypt(commentData.getCommentId(),
                "baiduuid_");

        // When no id comes back no page opens, yet the event below is still logged.
        if (baiduuid != null) {
            Intent intent = AccountUserInfoManager.createUserInfoIntent(baiduuid, null, null, null, null, null, null, "comment","");
            // Only the id, the "comment" source and an empty last argument are set; the other
            // fields of the user info intent are left null.
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
        }
        CommentStatistics
                .logCommentValueEvent("comment_detail",
                        detailWindow.source,
                        "user_name_clk", "",
                        detailWindow.topicId,
                        detailWindow.logId,
                        detailWindow.mNid);
    }
}
