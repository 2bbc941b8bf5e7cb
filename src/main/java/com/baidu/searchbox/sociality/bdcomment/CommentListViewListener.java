/*
 * Relays list-state callbacks from a CommentListView to a CommentDetailPopup, reaching the popup's
 * list and status views through that class's static getters.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.titan.runtime.Interceptable;

public class CommentListViewListener implements CommentListView.CommentStateCallback {
    public static Interceptable $ic;
    public final CommentDetailPopup manager;

    public CommentListViewListener(CommentDetailPopup manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh() {
        // Refresh does nothing beyond the interceptable call, whose result is ignored.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(46210, this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(46211, this, visibility) != null) {
            return;
        }
        // A true flag hides the list, shows the status view and updates its content state; a false
        // flag does nothing. The swap is skipped unless both views exist.
        if (visibility && CommentDetailPopup.getCommentList(this.manager) != null && CommentDetailPopup.getStatusView(this.manager) != null) {
            CommentDetailPopup.getCommentList(this.manager).setVisibility(View.GONE);
            CommentDetailPopup.getStatusView(this.manager).setVisibility(View.VISIBLE);
            CommentDetailPopup.getStatusView(this.manager).updateContentState();
        }
    }
}
