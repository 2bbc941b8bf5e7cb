/*
 * Bridges the scheme-dispatch close callback to the fragment: each onClose call closes its window
 * through doCloseWindow, unless the static interceptor handles the call first.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class CloseListener implements OnCloseListener {
    public static Interceptable $ic;
    public final LightBrowserFragment fragment;

    public CloseListener(LightBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(22919, this) == null)) {
            return;
        }
        this.fragment.doCloseWindow();
    }
}
