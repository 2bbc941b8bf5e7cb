/*
 * On a click, passes action code 3 together with the clicked view's tag to the status view's
 * action listener, so the receiver sees which tagged view was clicked.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CommentStatusTagClickListener implements View.OnClickListener{
    public static Interceptable $ic;
    public final CommentStatusView statusView;
    public CommentStatusTagClickListener(CommentStatusView statusView){
        this.statusView = statusView;
    }
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46810, this, v) != null) {
            return;
        }
        // Unlike the icon, login, write and retry listeners, this one skips the call when no
        // action listener is set.
        if (CommentStatusView.getActionListener(statusView) != null) {
            // Passes the clicked view's tag along with the action.
            CommentStatusView.getActionListener(statusView).onStatusAction(3, v.getTag());
        }
    }
}
