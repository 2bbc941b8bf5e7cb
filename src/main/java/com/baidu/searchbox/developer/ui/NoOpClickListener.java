/*
 * Click handler whose only behaviour is the interceptor check; with no interceptor result, a click
 * does nothing.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 *    空实现的点击回调
 */
public class NoOpClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public NoOpClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // An installed interceptor can still act on the click here, since its result is the only
        // effect this method can have.
        if (interceptable != null && interceptable.invokeL(46745, this, v) != null) {
            return;
        }
        // DO NOTHING;
    }
}
