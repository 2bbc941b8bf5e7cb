/*
 * Click handler that opens the debug tool entry with the host view's getContext() rather than its
 * stored mContext field.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.debugtool.DebugToolEntry;
import com.baidu.titan.runtime.Interceptable;

public class ContextActionListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public ContextActionListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // When the static interceptor returns non-null, the tool is not opened.
        if (interceptable != null && interceptable.invokeL(46749, this, v) != null) {
            return;
        }
        DebugToolEntry.open(host.getContext());
    }
}
