package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Debug button that runs the background task on a new thread. Each click starts one more thread,
 * with no limit.
 */
public class BackgroundActionClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public BackgroundActionClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46789, this, view) != null) {
            return;
        }
        new Thread(new BackgroundActionRunnable(this, view)).start();
    }
}
