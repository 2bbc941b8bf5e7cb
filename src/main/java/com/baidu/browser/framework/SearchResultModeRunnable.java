/*
 * Switches the window behind the JavaScript interface into search-result mode, packaged as a
 * Runnable.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

public class SearchResultModeRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.JavaScriptInterface jsInterface;

    public SearchResultModeRunnable(BdWindow.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8821, this) == null) {
            // Only the mode value 1 is ever set by this runnable.
            this.jsInterface.window.setSearchResultMode(1);
        }
    }
}
