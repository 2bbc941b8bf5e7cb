/*
 * Event that carries a theme name string. setTheme stores it in mTheme and getTheme returns it,
 * and each first defers to the static $ic hook.
 */
package com.baidu.searchbox.personalcenter.event;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 切换主题模式
 */
public class ChangeModeEvent implements NoProGuard {
    public static Interceptable $ic;

    public String mTheme;

    public void setTheme(String theme) {
        Interceptable interceptable = $ic;
        // A null hook result lets the plain assignment run, and a non-null result skips it.
        if (interceptable == null || interceptable.invokeL(33585, this, theme) == null) {
            mTheme = theme;
            return;
        }
    }

    public String getTheme() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(33584, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mTheme;
    }
}
