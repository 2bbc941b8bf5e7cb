/*
 * After a reply is posted with text, switches the native comment list activity from the status
 * panel back to the comment list.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.titan.runtime.Interceptable;

public class CommentListTipListener implements CommentListView.BDCommentCallback {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonNACommentListActivity activity;

    public CommentListTipListener(CommonNACommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyPosted(String s) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47303, this, s) == null) {
            // A null or empty string leaves the views alone. Any text shows the list, and neither
            // view is null-checked first.
            if (!TextUtils.isEmpty(s)) {
                activity.commentListView.setVisibility(View.VISIBLE);
                activity.commentStatusView.setVisibility(View.GONE);
            }
        }
    }
}
