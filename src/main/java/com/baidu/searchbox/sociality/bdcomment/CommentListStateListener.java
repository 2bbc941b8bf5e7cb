/*
 * Handles list-state callbacks for the native comment list activity. A refresh has no effect
 * beyond the hook, and a list that becomes empty is swapped for the status panel.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.titan.runtime.Interceptable;

public class CommentListStateListener implements CommentListView.CommentStateCallback {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonNACommentListActivity activity;

    public CommentListStateListener(CommonNACommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's result is ignored here, and no other work is done on refresh.
            interceptable.invokeV(47305, this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isEmpty) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(47306, this, isEmpty) == null) {
            // Only the change to empty is handled: a false flag leaves visibility as it is, and
            // the swap is skipped while either view is still null.
            if (isEmpty && activity.commentListView != null &&
                    activity.commentStatusView != null) {
                activity.commentListView.setVisibility(View.GONE);
                activity.commentStatusView.setVisibility(View.VISIBLE);
                activity.commentStatusView.updateContentState();
            }
        }
    }
}
