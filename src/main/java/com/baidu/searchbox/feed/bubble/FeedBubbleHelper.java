/*
 * Process-wide helper that shows the feed bubble only while a shown flag is unset. showBubble
 * builds a BubbleManager with fixed text, color, touch mask and offset, shows it, and records the
 * shown flag in the feed context. The helper keeps the current manager in mBubbleManager;
 * dismissBubble dismisses it, and the listeners built here null it out when the bubble closes on
 * its own.
 */
package com.baidu.searchbox.feed.bubble;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedBubbleHelper {
    public static Interceptable $ic;
    public BubbleManager mBubbleManager;

    /**
     * Holder class: the JVM creates INSTANCE when getInstance first touches this class, giving one
     * lazily built helper.
     */
    private static final class BubbleHelperHolder {
        public static Interceptable $ic;
        public static final FeedBubbleHelper INSTANCE = new FeedBubbleHelper();

        public static FeedBubbleHelper getInstance() {
            return INSTANCE;
        }
    }

    // Lets the bubble callbacks clear the held manager.
    public static BubbleManager setBubbleManager(FeedBubbleHelper bubbleHelper, BubbleManager bubbleManager) {
        bubbleHelper.mBubbleManager = bubbleManager;
        return bubbleManager;
    }

    /**
     * A non-null hook result replaces the singleton; otherwise the holder's instance is returned.
     */
    public static FeedBubbleHelper getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9884, null);
            if (result != null) {
                return (FeedBubbleHelper) result.objValue;
            }
        }
        return BubbleHelperHolder.getInstance();
    }

    private FeedBubbleHelper() {
    }

    public void showBubbleWithDefaults(View anchor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9886, this, anchor) == null) {
            showBubble(anchor, new BubbleDismissCallback(this));
        }
    }

    public void dismissBubble() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9881, this) == null) {
            // Skipped when no manager is held or when it reports already dismissed; in that case
            // the reference is left as is.
            if (this.mBubbleManager != null && !this.mBubbleManager.isDismissed()) {
                this.mBubbleManager.dismiss();
                this.mBubbleManager = null;
            }
        }
    }

    public void showBubble(View anchor, BubbleManager.BubbleListener callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(9883, this, anchor, callback) == null) {
            // Shows only when the flag is unset and night mode is on; otherwise the call does
            // nothing and the flag is untouched.
            if (!hasShownBubble() && NightModeHelper.isNightMode()) {
                Context context = anchor.getContext();
                this.mBubbleManager = BubbleManager.builder().text(context.getString(FeedResources.FeedResourceIds.feed_bubble_text)).backgroundColor(context.getResources().getColor(FeedResources.ColorIds.feed_bubble_bg_color)).touchMask(true).offsetDip(1.0f).anchor(anchor).listener(new ChainedBubbleCallback(this, callback)).build();
                this.mBubbleManager.showIfPossible();
                // The flag is set right after showIfPossible, whatever that call decides, so later
                // calls do not build another bubble.
                setHasShownBubble(true);
            }
        }
    }

    public boolean hasShownBubble() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9885, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reads and writes of the shown flag use the same key, through isBlocked here and
        // setWebDataFlag in setHasShownBubble.
        return FeedState.getFeedContext().isBlocked("share_has_shown_feed_bubble");
    }

    public static void setHasShownBubble(boolean hasShownBubble) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(9887, null, hasShownBubble) == null) {
            FeedState.getFeedContext().setWebDataFlag("share_has_shown_feed_bubble", hasShownBubble);
        }
    }
}
