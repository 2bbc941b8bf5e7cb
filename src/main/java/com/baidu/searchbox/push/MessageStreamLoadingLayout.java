/*
 * Loading header used by the message-stream pull-to-refresh list. It supplies its own inflated
 * header view. It reports a content size taken from a dimension resource. That height is read once
 * in init, cached in mHeight and returned by getContentSize. Both constructors run init after the
 * base constructor.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.pullrefresh.LoadingLayout;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MessageStreamLoadingLayout extends LoadingLayout {
    public static Interceptable $ic;
    public int mHeight;

    public MessageStreamLoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageStreamLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36349, this, context) == null) {
            // getDimension returns pixels as a float, and the cast truncates it; for example,
            // 48.75 becomes 48.
            this.mHeight = (int) getResources().getDimension(R.dimen.im_stream_loading_header_height);
        }
    }

    @Override // com.baidu.searchbox.ui.pullrefresh.LoadingLayout
    protected View createLoadingView(Context context, ViewGroup container, AttributeSet attrs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(36346, this, context, container, attrs);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        // attachToRoot is false, so the view is only returned for the base class to add. The
        // container still supplies the layout params used while inflating.
        return LayoutInflater.from(context).inflate(R.layout.message_stream_loading_header, container, false);
    }

    @Override // com.baidu.searchbox.ui.pullrefresh.LoadingLayout
    public int getContentSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(36347, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Returns the cached height, which stays 0 if the hook skipped init.
        return this.mHeight;
    }
}
