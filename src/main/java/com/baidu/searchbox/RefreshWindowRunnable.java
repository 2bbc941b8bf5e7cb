/*
 * When run, refreshes the browser's current window, which it reaches through the activity's main
 * context.
 */
package com.baidu.searchbox;

import com.baidu.browser.Browser;
import com.baidu.browser.framework.BdWindow;
import com.baidu.titan.runtime.Interceptable;

public class RefreshWindowRunnable implements Runnable {
    public static Interceptable $ic;
    public final MainActivity activity;

    public RefreshWindowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9551, this) != null) {
            return;
        }
        BdWindow currentWindow;
        Browser browser;
        MainContext mainContext = this.activity.getMainContext();
        // Each link in the chain may be null: a null main context, browser or current window makes
        // the run do nothing.
        if (mainContext != null && (browser = mainContext.getBrowser()) != null && (currentWindow = browser.getCurrentWindow()) != null) {
            currentWindow.refreshUseCallack();
        }
    }
}
