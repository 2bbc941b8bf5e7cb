/*
 * Once a reply is posted with a non-empty result id, swaps the popup's status view, such as the
 * empty state, for the comment list; TextUtils.isEmpty makes a null or empty id leave both views
 * unchanged.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.text.TextUtils;

import android.view.View;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.titan.runtime.Interceptable;

public class CommentListEmptyHandler implements CommentListView.BDCommentCallback {
    public static Interceptable $ic;
    public final CommentDetailPopup popup;

    public CommentListEmptyHandler(CommentDetailPopup popup) {
        this.popup = popup;
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView.BDCommentCallback
    public void onReplyPosted(String result_id) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46208, this, result_id) == null) {
            if (!TextUtils.isEmpty(result_id)) {
                CommentDetailPopup.getCommentList(this.popup).setVisibility(View.VISIBLE);
                CommentDetailPopup.getStatusView(this.popup).setVisibility(View.GONE);
            }
        }
    }
}
