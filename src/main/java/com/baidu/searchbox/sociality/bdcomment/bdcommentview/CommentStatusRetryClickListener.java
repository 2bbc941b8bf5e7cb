/*
 * On a click, sends action code 1 with no payload to the status view's action listener; unlike the
 * icon, login and write listeners, it logs no event.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CommentStatusRetryClickListener implements View.OnClickListener{
    public static Interceptable $ic;
    public final CommentStatusView statusView;
    public CommentStatusRetryClickListener(CommentStatusView statusView){
        this.statusView = statusView;
    }
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46812, this, v) != null) {
            return;
        }
        // The listener is read without a null check, so it must be registered before a click
        // arrives.
        CommentStatusView.getActionListener(statusView).onStatusAction(1, null);
    }
}
