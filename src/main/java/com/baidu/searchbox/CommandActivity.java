/*
 * Activity with fixed toolbar styles that passes control to BrowserLauncher.launch(this, 2) once
 * its window is attached. Both style getters and the attach callback first offer the call to $ic.
 */
package com.baidu.searchbox;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.browser.BrowserLauncher;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.util.LogUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CommandActivity extends NativeBottomNavigationActivity {
    // Runtime patch hook; when set, it may take over the calls below.
    public static Interceptable $ic;
    /**
     * Copied once at class initialization, so later changes to the global flag do not affect this
     * class's logging.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35170, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35169, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 5;
    }

    @Override
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(35171, this) != null) {
            return;
        }
        super.onAttachedToWindow();
        if (DEBUG) {
            Log.d("CommandActivity", LogUtils.getClassFileLineMethod(getClass().getSimpleName()));
        }
        // Runs on every window attach, after super has finished, and is preceded by a log line
        // only in debug builds.
        BrowserLauncher.launch(this, 2);
    }
}
