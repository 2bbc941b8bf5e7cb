/*
 * Opens the native comment list activity with an explicit Intent that carries no extras, built and
 * started from the host panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.sociality.bdcomment.CommonNACommentListActivity;
import com.baidu.titan.runtime.Interceptable;

/**
 *    打开通用评论列表页
 */
public class CommonNACommentListListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public CommonNACommentListListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null result from the static interceptor ends the click before the launch.
        if (interceptable != null && interceptable.invokeL(46731, this, v) != null) {
            return;
        }
        // Both the Intent and the launch use the same stored context of the host panel.
        host.mContext.startActivity(
                new Intent(host.mContext, CommonNACommentListActivity.class));
    }
}
