package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.titan.runtime.Interceptable;

public class CommentAreaClickListener2 implements View.OnClickListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;

    public final CommonCommentAdapter adapter;
    public final int position;
    public final Comment comment;

    public CommentAreaClickListener2(CommonCommentAdapter adapter, int position, Comment comment) {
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

                CommonCommentAdapter.setDetailWindow(adapter,
                        new BDCommentDetailWindow(CommonCommentAdapter.getContext(adapter)));
                CommonCommentAdapter.finishActivityFor(adapter);
                CommonCommentAdapter.peekDetailWindow(adapter).setContentTextSize(adapter.getTextSizeDip(), false);
                CommonCommentAdapter.bindDetailWindowFor(adapter, position, CommonCommentAdapter.peekDetailWindow(adapter));
                if (CommonCommentAdapter.getDisplayHeight(adapter) != 0) {
                    CommonCommentAdapter.peekDetailWindow(adapter).setHeight(CommonCommentAdapter.getDisplayHeight(adapter));
                }
                CommonCommentAdapter.peekDetailWindow(adapter).setTopicIds(comment.getTopicId(), comment.getReplyId());
                CommonCommentAdapter.peekDetailWindow(adapter).setLogId(CommonCommentAdapter.getStatExtra(adapter));
                CommonCommentAdapter.peekDetailWindow(adapter).setNid(CommonCommentAdapter.getNid(adapter));
                CommonCommentAdapter.peekDetailWindow(adapter).setShareInfo(CommonCommentAdapter.getAuthorId(adapter)
                        , CommonCommentAdapter.getIconUrl(adapter));
                CommonCommentAdapter.peekDetailWindow(adapter).setPlaceholder(CommonCommentAdapter.getPageTitle(adapter));
                CommonCommentAdapter.peekDetailWindow(adapter).showAt((View) ((BaseActivity) CommonCommentAdapter.
                        getContext(adapter)).getWindow().getDecorView(), CommonCommentAdapter.getSource(adapter));

                CommonCommentAdapter.sendStatFor(adapter, "comment_area_clk", "");
            }
        }
    }
}
