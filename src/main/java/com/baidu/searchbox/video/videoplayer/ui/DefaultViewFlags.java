/*
 * Supplies a ViewFlagProvider whose nine queries answer true unless a static Interceptable hook
 * overrides them. Each method reads the shared $ic field once. When that field is set and its
 * invokeV call returns a non-null InterceptResult, the method returns that result's booleanValue
 * instead of its own answer. With no hook installed, DEFAULT behaves as a constant all-true
 * provider.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Returns true for every flag.
 */
public class DefaultViewFlags implements ViewFlagProvider {
    /**
     * Shared by all instances and by every method here. While it is null, each method skips the
     * hook and falls through to its own return.
     */
    public static Interceptable $ic;
    /**
     * Shared instance created at class load. The class has no instance fields, so one object can
     * serve every caller.
     */
    public static final DefaultViewFlags DEFAULT = new DefaultViewFlags();

    @Override
    public boolean isFlagA() {
        // Read once into a local, so the null check and the call use the same reference even if
        // $ic is reassigned in between.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null result means the hook declined, and control falls through to the fixed answer
            // below. The int argument is different in each of the nine methods.
            InterceptResult result = interceptable.invokeV(14954, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Fixed answer, used when there is no hook or the hook returns null.
        return true;
    }

    @Override
    public boolean isFlagB() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14955, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagC() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14956, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagD() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14957, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagE() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14958, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagF() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14959, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagG() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14960, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagH() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14961, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }

    @Override
    public boolean isFlagI() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14962, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Same hook-then-true pattern as the eight queries above.
        return true;
    }
}
