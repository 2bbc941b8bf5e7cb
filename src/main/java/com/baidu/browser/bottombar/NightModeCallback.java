/*
 * Result callback that chooses the owning toolbar's theme. The night theme is applied only when
 * errCode is 0, result is a Boolean true and the toolbar has nightEnabled set, and nightMode is
 * stored before applying it; every other outcome, including an error code or a null result, falls
 * through to the normal theme.
 */
package com.baidu.browser.bottombar;

import com.baidu.ResultCallback;
import com.baidu.titan.runtime.Interceptable;

public class NightModeCallback implements ResultCallback {
    public final CommonToolBar owner;
    public static Interceptable $ic;

    public NightModeCallback(CommonToolBar toolbar) {
        this.owner = toolbar;
    }

    @Override
    public void onResult(int errCode, Object result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(7389, this, errCode, result) != null) {
            return;
        }
        if (errCode == 0 && result != null && (result instanceof Boolean)) {
            boolean currentMode = ((Boolean) result).booleanValue();
            if (this.owner.nightEnabled && currentMode) {
                this.owner.nightMode = currentMode;
                this.owner.applyNightThemeInternal();
                return;
            }
        }
        this.owner.applyNormalThemeInternal();
    }
}
