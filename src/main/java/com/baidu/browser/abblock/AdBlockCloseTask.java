/*
 * Hides an ad-block flow layout when run: if the layout is showing, it is set to GONE and an
 * "adclose" event is recorded through AdBlockManager, while a non-null interceptor result skips
 * both steps.
 */
package com.baidu.browser.abblock;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AdBlockCloseTask implements Runnable {
    public static Interceptable $ic;

    public final AdBlockFlowLayout layout;

    public AdBlockCloseTask(AdBlockFlowLayout flowlayout) {
        layout = flowlayout;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // Runs the body only when no interceptor took over the call
        if (interceptable == null || interceptable.invokeV(7168, this) == null) {
            if (layout.isShowing()) {
                layout.setVisibility(View.GONE);
                AdBlockManager.recordEvent("adclose", true);
            }
        }
    }

}
