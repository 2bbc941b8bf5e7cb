/*
 * Lazily created singleton that holds at most one tip bubble at a time, anchored to a view and
 * labelled with the given text. showBubble builds a bubble only when none is held or the held one
 * is dismissed, and BubbleTipCallback clears the held reference when the bubble goes away. The
 * suppressed and enabled flags are plain state that callers set and read. release resets both
 * flags to false but does not touch a bubble that is showing. Every method first offers the call
 * to the Titan interceptor and, when it returns a result, uses that result instead.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.view.View;

import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BubbleTipManager {
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile BubbleTipManager instance = null;
    public BubbleManager mBubbleManager;
    public boolean suppressed;
    public boolean enabled;

    /**
     * Static so BubbleTipCallback can set or clear the held bubble; returns the value it stored.
     */
    public static BubbleManager setBubbleManager(BubbleTipManager manager, BubbleManager bubbleManager) {
        manager.mBubbleManager = bubbleManager;
        return bubbleManager;
    }

    private BubbleTipManager() {

    }

    public static BubbleTipManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20428, null);
            if (result != null) {
                return (BubbleTipManager) result.objValue;
            }
        }
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner one stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (BubbleTipManager.class) {
                if (instance == null) {
                    instance = new BubbleTipManager();
                }
            }
        }

        return instance;
    }

    public void showBubble(View view, String stat) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(20431, this, view, stat) != null) {
            return;
        }
        // A live bubble is never replaced, so a second call while one is showing is ignored, even
        // with different text.
        if (mBubbleManager == null || mBubbleManager.isDismissed()) {
            // With a null anchor nothing is built, and any dismissed bubble stays referenced.
            if (view != null) {
                // The stat string serves both as the bubble text and as the page passed to the
                // callback's show event; a dismissal routes back through
                // BubbleTipCallback.onDismiss.
                mBubbleManager = BubbleManager.builder().anchor(view).text(stat).dismissOnClick(true)
                        .listener(new BubbleTipCallback(this, stat)).build();
                mBubbleManager.showIfPossible();
            }
        }
    }

    public void dismissBubble() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20426, this) != null) {
            return;
        }
        // Skips the call when nothing is held or the bubble is already dismissed.
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            mBubbleManager.dismiss();
        }
    }

    public boolean getSuppressed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20429, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(20432, this, suppressed) != null) {
            return;
        }
        this.suppressed = suppressed;
    }

    public boolean getEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20430, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(20433, this, enabled) != null) {
            return;
        }
        this.enabled = enabled;
    }

    /**
     * Goes through the setters rather than the fields, so each reset also passes the interceptor
     * check.
     */
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20434, this) != null) {
            return;
        }
        setEnabled(false);
        setSuppressed(false);
    }

}
