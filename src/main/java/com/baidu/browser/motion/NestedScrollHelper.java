/*
 * Sends nested scroll and fling events from one view, mView, up to the first ancestor that
 * supplies a NestedScrollConsumer willing to take them. startNestedScroll walks the parent chain,
 * stops at the first MotionEventConsumerOwner that is also a ViewGroup and whose consumer accepts,
 * and keeps that consumer and parent only through weak references. Each dispatch method then
 * forwards deltas or velocities to that consumer, but only while scrolling is enabled and the
 * consumer has not been collected; otherwise it returns false. The expected sequence is
 * setNestedScrollEnabled(true), startNestedScroll, the dispatch calls, then stopNestedScroll;
 * dispatches before a successful start find no consumer and return false. Every public method
 * first offers its call to the $ic hook.
 */
package com.baidu.browser.motion;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;

public class NestedScrollHelper {

    // Hot-fix hook; when set, it may take over any method below.
    public static Interceptable $ic;

    /**
     * The view whose ancestors are searched; it is passed to consumers as the scroll target and
     * measured for offsetInWindow.
     */
    public final View mView;

    /**
     * Weak, so the helper never keeps a consumer alive; once it is collected, get() returns null
     * and every dispatch acts as if no parent was found.
     */
    public WeakReference<NestedScrollConsumer> nestedScrollConsumer;

    /**
     * The ancestor whose consumer accepted, stored alongside it by startNestedScroll.
     */
    public WeakReference<View> nestedScrollParent;

    /**
     * Starts false, so startNestedScroll and all dispatch methods return false until
     * setNestedScrollEnabled(true) is called.
     */
    public boolean nestedScrollEnabled = false;

    /**
     * Scratch array created on first need and reused by dispatchNestedPreScroll when the caller
     * passes no consumed array.
     */
    public int[] consumedOffset;

    public NestedScrollHelper(View view) {
        mView = view;
    }

    public void setNestedScrollEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        // Any non-null hook result means the flag is not changed.
        if (interceptable != null && interceptable.invokeZ(10050, this, enabled) != null) {
            return;
        }
        nestedScrollEnabled = enabled;
    }

    public boolean isNestedScrollEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10053, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        return nestedScrollEnabled;
    }

    public boolean startNestedScroll(int axes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeI(10051, this, axes);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // Disabled: no ancestor is asked and the result is false.
        if (isNestedScrollEnabled()) {
            ViewParent parent = mView.getParent();
            View child = mView;

            // Climbs one parent per pass until a null parent ends the search with false.
            while (true) {
                if (parent == null) {
                    break;
                } else if (parent instanceof MotionEventConsumerOwner
                        && parent instanceof ViewGroup) {
                    // Only parents that are both MotionEventConsumerOwner and ViewGroup are asked;
                    // any other parent is just stepped past.
                    NestedScrollConsumer scrollConsumer =
                            ((MotionEventConsumerOwner) parent).getMotionEventConsumer();

                    // The first consumer that agrees wins and ancestors above it are never asked;
                    // accepted follows start at once, and the consumer and parent are remembered
                    // for later dispatches.
                    if (scrollConsumer.onStartNestedScroll(child, mView, axes)) {
                        scrollConsumer.onNestedScrollAccepted(child, mView, axes);

                        nestedScrollConsumer = new WeakReference<>(scrollConsumer);
                        nestedScrollParent = new WeakReference<>((View) parent);
                        return true;
                    }
                }

                // child tracks the direct child of the parent being asked on the path to mView:
                // for mView inside A inside B, A is asked with child mView and B with child A. A
                // parent that is not a View leaves child unchanged.
                if (parent instanceof View) {
                    child = (View) parent;
                }

                parent = parent.getParent();
            }
        }
        return false;
    }

    private NestedScrollConsumer getNestedScrollConsumer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10054, this);
            if (interceptResult != null) {
                return (NestedScrollConsumer) interceptResult.objValue;
            }
        }
        // Null when no start has succeeded yet or the consumer has since been garbage-collected.
        if (nestedScrollConsumer != null) {
            return nestedScrollConsumer.get();
        }

        return null;
    }

    public boolean stopNestedScroll() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10055, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // The stop goes to the stored consumer even if scrolling has been disabled since the
        // start; with no consumer the result is false.
        NestedScrollConsumer scrollConsumer = getNestedScrollConsumer();
        boolean result = false;

        if (scrollConsumer != null) {
            result = scrollConsumer.onStopNestedScroll(mView);
        }

        return result;
    }

    public boolean hasNestedScrollParent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(10056, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // True while the consumer from the last accepted start is still reachable.
        return getNestedScrollConsumer() != null;
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[6];
            params[0] = dxConsumed;
            params[1] = dyConsumed;
            params[2] = dxUnconsumed;
            params[3] = dyUnconsumed;
            params[4] = offsetInWindow;
            InterceptResult interceptResult = interceptable.invokeCommon(10046, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean result = false;
        NestedScrollConsumer scrollConsumer = getNestedScrollConsumer();

        // When disabled or without a consumer, nothing is sent, false is returned and
        // offsetInWindow is left untouched.
        if (isNestedScrollEnabled() && scrollConsumer != null) {
            // All-zero deltas skip the consumer and report no window movement.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {

                int startX = 0, startY = 0;

                if (offsetInWindow != null) {
                    // The window position before the call is the base; after the consumer scrolls,
                    // the new position minus it is the shift. Example: top at y 300 before and 260
                    // after gives offsetInWindow[1] = -40.
                    mView.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // The result is whatever the consumer reports; the offset below is measured
                // whether or not it returns true.
                result = scrollConsumer.onNestedScroll(mView, dxConsumed, dyConsumed, dxUnconsumed,
                        dyUnconsumed);

                if (offsetInWindow != null) {
                    mView.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }

        return result;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = dx;
            params[1] = dy;
            params[2] = consumed;
            params[3] = offsetInWindow;
            InterceptResult interceptResult = interceptable.invokeCommon(10047, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        NestedScrollConsumer scrollConsumer = getNestedScrollConsumer();

        if (isNestedScrollEnabled() && scrollConsumer != null) {
            // Only dx and dy are checked; a zero pair skips the consumer and zeroes the offset.
            if (dx != 0 || dy != 0) {
                int startX = 0, startY = 0;

                if (offsetInWindow != null) {
                    mView.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                // A null consumed is swapped for the reused scratch array so the consumer always
                // has somewhere to write; the caller then cannot see what was consumed.
                if (consumed == null) {
                    if (consumedOffset == null) {
                        consumedOffset = new int[2];
                    }

                    consumed = consumedOffset;
                }

                // Cleared first so values from an earlier call are not read as consumption by this
                // one.
                consumed[0] = 0;
                consumed[1] = 0;
                boolean result = scrollConsumer.onNestedPreScroll(mView, dx, dy, consumed);

                // Offset is computed as in dispatchNestedScroll: position after the consumer's
                // call minus position before.
                if (offsetInWindow != null) {
                    mView.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;

                }

                // The consumer's boolean is returned as is; consumed holds its per-axis amounts.
                return result;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }

        return false;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY, boolean consumed) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[4];
            params[0] = velocityX;
            params[1] = velocityY;
            params[2] = consumed;
            InterceptResult interceptResult = interceptable.invokeCommon(10048, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        NestedScrollConsumer scrollConsumer = getNestedScrollConsumer();

        // Velocities and the caller's consumed flag go to the consumer unchanged, with no zero
        // check.
        if (isNestedScrollEnabled() && scrollConsumer != null) {
            return scrollConsumer.onNestedPreFling(velocityX, velocityY, consumed);
        }

        return false;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[3];
            params[0] = velocityX;
            params[1] = velocityY;
            InterceptResult interceptResult = interceptable.invokeCommon(10052, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        NestedScrollConsumer scrollConsumer = getNestedScrollConsumer();

        // Same gate as the other dispatches: enabled and a reachable consumer.
        if (isNestedScrollEnabled() && scrollConsumer != null) {
            return scrollConsumer.onNestedFling(velocityX, velocityY);
        }

        return false;
    }

    public boolean dispatchNestedScrollFlags(int dx, int dy, int dxUnconsumed, int dyUnconsumed,
                                             boolean fromTouch, boolean cancelScroll) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[7];
            params[0] = dx;
            params[1] = dy;
            params[2] = dxUnconsumed;
            params[3] = dyUnconsumed;
            params[4] = fromTouch;
            params[5] = cancelScroll;
            InterceptResult interceptResult = interceptable.invokeCommon(10049, this, params);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        NestedScrollConsumer scrollConsumer = getNestedScrollConsumer();

        // Unlike scroll dispatch, zero deltas are still forwarded, and no window offset is
        // measured.
        if (isNestedScrollEnabled() && scrollConsumer != null) {
            return scrollConsumer.onNestedScrollFlags(dx, dy, dxUnconsumed, dyUnconsumed,
                    fromTouch, cancelScroll);
        }

        return false;
    }
}
