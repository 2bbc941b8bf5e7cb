/*
 * Retry handler for the comment screen: with a stored novel user name it reloads the comments, and
 * otherwise it asks for a user name first.
 */
package com.baidu.searchbox.discovery.novel;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.story.NovelUtility;
import com.baidu.titan.runtime.Interceptable;

/**
 * Loads comments when a user name is stored, otherwise requests one.
 */
public class CommentRetryClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DiscoveryNovelCommentActivity activity;

    public CommentRetryClickListener(final DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48559, this, v) == null) {
            // A null or empty user name counts as missing and leads to the request branch.
            if (!TextUtils.isEmpty(NovelUtility.getNovelUserName(activity))) {
                DiscoveryNovelCommentActivity.loadComments(activity);
            } else {
                DiscoveryNovelCommentActivity.requestUserName(activity);
            }
        }
    }
}
