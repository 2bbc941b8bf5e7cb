/*
 * Listener that forwards show, click and dismiss events to an optional caller-supplied listener,
 * and on dismiss also clears the helper's held BubbleManager. FeedBubbleHelper.showBubble wraps
 * every listener it receives in one of these.
 */
package com.baidu.searchbox.feed.bubble;

import com.baidu.titan.runtime.Interceptable;

public class ChainedBubbleCallback implements BubbleManager.BubbleListener {
    public static Interceptable $ic;
    public final BubbleManager.BubbleListener callback;
    public final FeedBubbleHelper bubbleHelper;

    public ChainedBubbleCallback(FeedBubbleHelper bubbleHelper2, BubbleManager.BubbleListener callback2) {
        this.bubbleHelper = bubbleHelper2;
        this.callback = callback2;
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9893, this) == null) {
            // A null callback is allowed; each event then reaches no other listener.
            if (this.callback != null) {
                this.callback.onDismiss();
            }
            // Cleared after the caller's onDismiss runs, so that listener can still reach the
            // manager through the helper's field.
            FeedBubbleHelper.setBubbleManager(this.bubbleHelper, null);
        }
    }

    @Override
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9894, this) == null) {
            if (this.callback != null) {
                this.callback.onShow();
            }
        }
    }

    @Override
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9895, this) == null) {
            if (this.callback != null) {
                this.callback.onBubbleClick();
            }
        }
    }
}
