/*
 * Click handler for the comment list test activity that opens a comment detail window for a fixed
 * pair of topic ids at a fixed height, shown in the activity's test view container.
 */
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
        // Each click creates a new window and stores it on the activity, replacing any earlier one
        // held there.
        activity.commentDetailWindow = new BDCommentDetailWindow(activity.mContext);
        activity.commentDetailWindow.setTopicIds("1070000001393180", "417275645");
        activity.commentDetailWindow.setHeight(1250);
        activity.commentDetailWindow.showAt(
                activity.testViewContainer, "123");
    }
}
