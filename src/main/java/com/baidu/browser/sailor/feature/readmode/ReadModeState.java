/*
 * Mutable holder of a read-mode enabled flag and an integer position, with each accessor first
 * offering its call to the $ic hook.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeState {
    public static Interceptable $ic = null;

    public boolean enabled = false;

    /**
     * Stays 0 until setPosition is called; no range is enforced, so negative values are stored as
     * given.
     */
    public int position = 0;

    /**
     * When a hook is set and returns non-null, the assignment is skipped and the field keeps its
     * old value.
     */
    public void setPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12525, this, position) == null) {
            this.position = position;
        }
    }

    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(12526, this, enabled) == null) {
            this.enabled = enabled;
        }
    }

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12527, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return enabled;
    }

    public int getPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12528, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return position;
    }
}
