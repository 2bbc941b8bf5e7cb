package com.baidu.searchbox.sociality.bdcomment;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CommentListTestClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final CommentListTestActivity activity;

    public CommentListTestClickListener(CommentListTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47015, this, v) != null) {
            return;
        }
        // A new window is built on every click and replaces the stored one. It is then given fixed
        // topic ids and a height of 1250 before being shown.
        CommentListTestActivity.setCommentDetailWindow(activity,
                new BDCommentDetailWindow(CommentListTestActivity.getContext(activity)));
        CommentListTestActivity.getCommentDetailWindow(activity).setTopicIds("1070000001393180", "417275645");
        CommentListTestActivity.getCommentDetailWindow(activity).setHeight(1250);
        CommentListTestActivity.getCommentDetailWindow(activity).showAt(
                CommentListTestActivity.getTestViewContainer(activity), "123");
    }
}
