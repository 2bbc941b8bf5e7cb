/*
 * Runnable that asks a StackView to redraw by calling invalidate; View.invalidate must be called
 * on the UI thread, so this should be run there, for example through post.
 */
package com.baidu.searchbox.ui.window.views;

import com.baidu.titan.runtime.Interceptable;

public class StackViewInvalidateRunnable implements Runnable {
    public static Interceptable $ic;
    public final StackView stackView;

    public StackViewInvalidateRunnable(StackView stackView) {
        this.stackView = stackView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9768, this) != null) {
            return;
        }
        stackView.invalidate();
    }
}
