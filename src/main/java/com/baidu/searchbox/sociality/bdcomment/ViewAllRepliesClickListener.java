/*
 * Opens a fresh reply detail window for the comment at a row position. The window is built, sized
 * and filled from the adapter's state, then shown over the activity's decor view, and a
 * comment-area click is logged. Rapid repeated taps are dropped.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class ViewAllRepliesClickListener implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonCommentAdapter adapter;
    public final int position;
    public final Comment comment;

    public ViewAllRepliesClickListener(CommonCommentAdapter adapter, int position, Comment comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(47138, this, v) == null) {
            // ignore rapid repeated clicks
            if (!CommonCommentAdapter.isFastClick()) {

                // Each accepted tap builds a new window and replaces the adapter's previous
                // reference.
                adapter.detailWindow = new BDCommentDetailWindow(adapter.mContext);
                adapter.finishActivity();
                adapter.detailWindow.setContentTextSize(adapter.getTextSizeDip(), false);
                // Bound by row position, while the topic and reply ids below come from the stored
                // comment.
                adapter.bindDetailWindow(position, adapter.detailWindow);
                // A display height of 0 keeps the window's default height.
                if (adapter.displayHeight != 0) {
                    adapter.detailWindow.setHeight(adapter.displayHeight);
                }
                adapter.detailWindow.setTopicIds(comment.getTopicId(), comment.getReplyId());
                adapter.detailWindow.setLogId(adapter.statExtra);
                adapter.detailWindow.setNid(adapter.mNid);
                adapter.detailWindow.setShareInfo(adapter.authorId
                        , adapter.iconUrl);
                adapter.detailWindow.setPlaceholder(adapter.pageTitle);
                // The adapter's context is cast to BaseActivity, so it must be one, or a
                // ClassCastException is thrown.
                adapter.detailWindow.showAt(((BaseActivity) adapter.mContext).getWindow().getDecorView(), adapter.mSource);

                // Sent only after the window has been shown, so dropped fast clicks are not
                // counted.
                adapter.sendStat("comment_area_clk", "");
            }
        }
    }
}
