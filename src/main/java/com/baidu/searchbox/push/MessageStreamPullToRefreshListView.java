/*
 * Pull-to-refresh list view whose only change is supplying the message-stream loading header in
 * place of the default.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.pullrefresh.LoadingLayout;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MessageStreamPullToRefreshListView extends PullToRefreshListView {
    public static Interceptable $ic;

    public MessageStreamPullToRefreshListView(Context context) {
        super(context);
    }

    public MessageStreamPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // Unless the hook returns a layout, this creates a MessageStreamLoadingLayout from the
        // context alone. The attrs argument is not passed on, so the header is built with its
        // one-argument constructor.
        return (interceptable == null || (invokeLL = interceptable.invokeLL(36352, this, context, attrs)) == null) ? new MessageStreamLoadingLayout(context) : (LoadingLayout) invokeLL.objValue;
    }
}
