/*
 * Runnable that brings up the soft keyboard for the input view's text field, but only while the
 * view reports that it is resumed.
 */
package com.baidu.searchbox.qrcode.ui;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

/**
 * Shows the keyboard if the view is resumed.
 */
public class InputShowTask implements Runnable {

    public static Interceptable $ic;

    public final InputView inputView;

    public InputShowTask(InputView instance) {

        inputView = instance;
    }

    @Override
    public void run() {

        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(39626, this) != null) {
            return;
        }

        // If the view is not resumed when this runs, no keyboard is shown and the task does
        // nothing.
        if (inputView.isResumed()) {

            Utility.showInputMethod(inputView.inputText.getContext(), inputView.inputText);
        }
    }

}
