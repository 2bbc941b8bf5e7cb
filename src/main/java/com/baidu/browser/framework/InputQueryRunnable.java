/*
 * Opens an input query on a given frame view with text supplied through the window's JavaScript
 * interface, packaged as a Runnable.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

public class InputQueryRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdFrameView frameView;
    public final String inputText;
    public final BdWindow.JavaScriptInterface jsInterface;

    public InputQueryRunnable(BdWindow.JavaScriptInterface jsInterface, BdFrameView frameView, String inputText) {
        this.jsInterface = jsInterface;
        this.frameView = frameView;
        this.inputText = inputText;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8819, this) == null) {
            // The second argument is fixed at "b" here, whereas SearchBoxInputClickListener passes
            // "t".
            this.frameView.startInputQuery(this.inputText, "b");
        }
    }
}
