/*
 * On a click, logs the icon_without_comment_clk event and sends action code 2 with no payload to
 * the status view's action listener, matching the icon and login listeners.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CommentStatusWriteClickListener implements View.OnClickListener{
    public static Interceptable $ic;
    public final CommentStatusView statusView;
    public CommentStatusWriteClickListener(CommentStatusView statusView){
        this.statusView = statusView;
    }
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46814, this, v) != null) {
            return;
        }
        CommentStatusView.logEvent(statusView, "icon_without_comment_clk", "");
        // No null check guards the action listener, so it must be set before the view can be
        // clicked.
        CommentStatusView.getActionListener(statusView).onStatusAction(2,null);
    }
}
