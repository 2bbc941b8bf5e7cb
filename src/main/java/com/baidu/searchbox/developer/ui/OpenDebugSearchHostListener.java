/*
 * Click handler that starts DebugSearchHostActivity with an explicit Intent carrying no extras,
 * using the host panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.developer.DebugSearchHostActivity;
import com.baidu.titan.runtime.Interceptable;

public class OpenDebugSearchHostListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public OpenDebugSearchHostListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46721, this, v) != null) {
            // A non-null interceptor result skips the launch entirely.
            return;
        }
        // Both the Intent and startActivity use the panel's stored context.
        host.mContext.startActivity(new Intent(
                host.mContext, DebugSearchHostActivity.class));
    }
}
