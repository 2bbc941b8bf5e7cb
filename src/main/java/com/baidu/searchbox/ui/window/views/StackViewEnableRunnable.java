/*
 * Runnable that, when run, sets the StackView's enabled field to true; wrapping the assignment in
 * a Runnable lets it be posted or scheduled to happen later.
 */
package com.baidu.searchbox.ui.window.views;

import com.baidu.titan.runtime.Interceptable;

public class StackViewEnableRunnable implements Runnable {
    public static Interceptable $ic;
    public final StackView stackView;

    public StackViewEnableRunnable(StackView stackView) {
        this.stackView = stackView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9766, this) != null) {
            return;
        }
        stackView.enabled = true;
    }
}
