/*
 * Passes a page's close-window request to the close-window listener held by the JavaScript
 * interface; that listener is used without a null check, so it has to be set before this runs.
 */
package com.baidu.searchbox.browser;

import com.baidu.titan.runtime.Interceptable;

/**
 * 关闭窗口
 */
public class CloseWindowTask implements Runnable {
    /** Runtime interception hook. */
    public static Interceptable $ic;
    public final UtilsJavaScriptInterface jsInterface;

    public CloseWindowTask(UtilsJavaScriptInterface utilsJavaScriptInterface) {
        this.jsInterface = utilsJavaScriptInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41759, this) == null) {
            this.jsInterface.mCloseWindowListener.doCloseWindow();
        }
    }
}
