package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Debug button that crashes the app on purpose.
 */
public class NullCrashClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public NullCrashClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46763, this, v) != null) {
            return;
        }
        // Thrown on the click thread and not caught here, so every click the hook does not
        // intercept reaches the uncaught-exception handler.
        throw new NullPointerException();
    }
}
