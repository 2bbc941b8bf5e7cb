/*
 * Opens a user info page when a commenter's name is tapped in the comment detail window, and logs
 * the click. The user id is whatever SocialCrypto.getSocialDecrypt returns for the comment id with
 * the "baiduuid_" prefix.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.util.Utility;

public class DetailUserNameClickListener implements View.OnClickListener {

    public final BDCommentDetailWindow detailWindow;
    public final Comment commentData;

    public DetailUserNameClickListener(BDCommentDetailWindow window, Comment data) {
        detailWindow = window;
        commentData = data;
    }

    @Override
    public void onClick(View view) {
        String baiduuid = SocialCrypto.getSocialDecrypt(commentData.getCommentId(),
                "baiduuid_");

        // A null id opens no page, but the click statistic below is still logged.
        if (baiduuid != null) {
            Intent intent = AccountUserInfoManager.createUserInfoIntent(baiduuid, null,
                    null, null, null, null, null, "comment", "");
            // The activity starts from the application context, not the window's context, and goes
            // through startActivitySafely.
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
