/*
 * Opens the profile page of a comment's author when the author area is tapped in the common
 * comment adapter. The comment id is decrypted into a user id; if that works, a statistic is sent
 * and a user-info intent is started from the application context.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class CommentUserClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final Comment comment;
    public final CommonCommentAdapter adapter;

    public CommentUserClickListener(CommonCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47128, this, v) == null) {
            // The comment id is the input to decryption. A null result means no statistic and no
            // navigation, so the tap does nothing.
            String id = AccountUtils.SocialCrypto.getSocialDecrypt(comment.getCommentId()
                    , "baiduuid_");
            if (id != null) {
                adapter.sendStat("user_name_clk", "");
                Intent intent = AccountUserInfoManager.createUserInfoIntent(id, null, null, null, null
                        , null, null, "comment", "");
                // Started from the application context rather than the adapter's context.
                Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
            }
        }
    }
}
