/*
 * Click handler that starts the comment list test activity from the host panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.CommentListTestActivity;
import com.baidu.titan.runtime.Interceptable;

public class CommentListTestListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public CommentListTestListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // If the static interceptor returns non-null, no activity is started.
        if (interceptable != null && interceptable.invokeL(46729, this, v) != null) {
            return;
        }
        // The explicit Intent names the activity class and carries no extras, so no action lookup
        // is involved.
        host.mContext.startActivity(
                new Intent(host.mContext, CommentListTestActivity.class));
    }
}
