/*
 * Holds the parent-side answers to nested scroll calls sent up by NestedScrollHelper. Every method
 * first offers its call to the $ic hook, and a non-null InterceptResult from the hook becomes the
 * answer, skipping the default body. Without the hook, onStartNestedScroll refuses every scroll,
 * so NestedScrollHelper passes this consumer by and keeps climbing the parent chain, and the
 * scroll, fling and flag methods all report false. The only state is nestedAxes, which
 * onNestedScrollAccepted sets and onStopNestedScroll clears to 0.
 */
package com.baidu.browser.motion;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NestedScrollConsumer {

    // Hot-fix hook; when set, it may take over any method below.
    public static Interceptable $ic;

    /**
     * Axes of the nested scroll in progress, stored by onNestedScrollAccepted and reset to 0 by
     * onStopNestedScroll.
     */
    public int nestedAxes;

    /**
     * The view group this consumer was built for, set once by the constructor.
     */
    public ViewGroup scrollGroup;

    public NestedScrollConsumer(ViewGroup scrollGroup) {
        this.scrollGroup = scrollGroup;
    }

    public boolean onStartNestedScroll(View child, View target, int axes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Arguments go to the hook in call order; a null result means the hook declined and
            // the default below runs.
            InterceptResult interceptResult = interceptable.invokeLLI(10040, this, child, target, axes);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Default refusal: NestedScrollHelper then neither calls onNestedScrollAccepted here nor
        // stores this consumer.
        return false;
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        Interceptable interceptable = $ic;
        // For void methods any non-null hook result counts as handled, so nestedAxes is left as it
        // was.
        if (interceptable != null && interceptable.invokeLLI(10042, this, child, target, axes) != null) {
            return;
        }
        nestedAxes = axes;
    }

    public boolean onStopNestedScroll(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(10041, this, view);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Clearing the axes before returning true tells NestedScrollHelper.stopNestedScroll that
        // the stop was handled.
        nestedAxes = 0;
        return true;
    }

    public boolean onNestedScroll(View target, int dxConsumed, int dyConsumed,
                                  int dxUnconsumed, int dyUnconsumed) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes the arguments boxed into one array in parameter order, so the
            // ints here are autoboxed; each such array has one slot more than there are arguments,
            // and that last slot stays null.
            Object[] params = new Object[6];
            params[0] = target;
            params[1] = dxConsumed;
            params[2] = dyConsumed;
            params[3] = dxUnconsumed;
            params[4] = dyUnconsumed;
            InterceptResult interceptResult = interceptable.invokeCommon(10044, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        return false;
    }

    public boolean onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = target;
            params[1] = dx;
            params[2] = dy;
            // The consumed array is passed by reference, so a hook can write the amounts it takes
            // into it for the caller to read.
            params[3] = consumed;
            InterceptResult interceptResult = interceptable.invokeCommon(10039, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        return false;
    }

    public boolean onNestedFling(float velocityX, float velocityY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = velocityX;
            params[1] = velocityY;
            InterceptResult interceptResult = interceptable.invokeCommon(10043, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Default: the fling is reported as not consumed.
        return false;
    }

    public boolean onNestedPreFling(float velocityX, float velocityY, boolean consumed) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[4];
            params[0] = velocityX;
            params[1] = velocityY;
            params[2] = consumed;
            InterceptResult interceptResult = interceptable.invokeCommon(10037, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        return false;
    }

    public boolean onNestedScrollFlags(int dx, int dy, int dxUnconsumed, int dyUnconsumed,
                                       boolean fromTouch, boolean cancelScroll) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[7];
            params[0] = dx;
            params[1] = dy;
            params[2] = dxUnconsumed;
            params[3] = dyUnconsumed;
            // Boolean flags are boxed into the array the same way as the int deltas.
            params[4] = fromTouch;
            params[5] = cancelScroll;
            InterceptResult interceptResult = interceptable.invokeCommon(10038, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Default: the flagged scroll is reported as not handled.
        return false;
    }
}
