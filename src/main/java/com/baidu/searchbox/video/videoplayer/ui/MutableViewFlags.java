/*
 * Supplies a ViewFlagProvider in which only flag B carries state. Flag B reads the enabled field,
 * which starts true and is changed by setEnabled. Every query first consults the static
 * Interceptable $ic and returns its InterceptResult when that result is non-null. Otherwise the
 * query falls back to its fixed answer or, for flag B, to the current field value. Callers sharing
 * the MUTABLE instance see each other's setEnabled calls.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * A ViewFlagProvider whose flag B can be switched through setEnabled;
 * flag C is always set and the other flags are always cleared.
 */
public class MutableViewFlags implements ViewFlagProvider {
    /**
     * Null unless a hook is installed; read by setEnabled and by all nine queries.
     */
    public static Interceptable $ic;
    /**
     * Shared instance created at class load. Its enabled field is the only state that differs from
     * a fresh object.
     */
    public static final MutableViewFlags MUTABLE = new MutableViewFlags();

    /**
     * Public and starts true, so isFlagB answers true until setEnabled(false) runs. Code can also
     * write the field directly, which skips the hook check in setEnabled.
     */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        // The hook receives the new value. The field is assigned only when there is no hook or
        // invokeZ returns null, so a non-null result leaves enabled unchanged.
        if (interceptable == null || interceptable.invokeZ(15196, this, enabled) == null) {
            this.enabled = enabled;
        }
    }

    @Override
    public boolean isFlagA() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15187, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isFlagB() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15188, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The only query whose fallback can change. For example, after setEnabled(false) with no
        // hook, this returns false.
        return enabled;
    }

    @Override
    public boolean isFlagC() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15189, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Besides B, this is the only query that returns true without help from the hook.
        return true;
    }

    @Override
    public boolean isFlagD() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15190, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isFlagE() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15191, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isFlagF() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15192, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isFlagG() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15193, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isFlagH() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15194, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isFlagI() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15195, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Last of the cleared flags; same pattern as isFlagA.
        return false;
    }
}
