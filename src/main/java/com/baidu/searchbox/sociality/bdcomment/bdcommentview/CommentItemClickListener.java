/*
 * Turns a tap on a comment row into a reply: it updates the toolbar for that row, records a
 * tracked "is_comment" value of zero, then opens the publishing flow aimed at the tapped comment's
 * reply id.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.app.Activity;

import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.sociality.bdcomment.CommonCommentAdapter;
import com.baidu.titan.runtime.Interceptable;

public class CommentItemClickListener implements CommonCommentAdapter.CommentActionListener {
    public static Interceptable $ic;
    public final CommentListView listView;
    public CommentItemClickListener(CommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onCommentSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(46806, this, position) != null) {
            return;
        }
        listView.showToolCommentShow(position);
        CommentMonitor.getInstance(listView.mContext).putIfTracked("is_comment", 0L);

        // The list view's context is cast to Activity, so this listener only works where that
        // context is an Activity; position must also index the adapter list, or get(position)
        // throws.
        listView.publishComment((Activity) listView.mContext, listView.mTopicId,
                listView.adapter.getList().get(position).getReplyId(), false, position,
                false, listView.mToolBar, null);
    }
}
