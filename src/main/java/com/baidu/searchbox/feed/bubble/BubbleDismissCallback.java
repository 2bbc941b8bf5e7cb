/*
 * Listener that FeedBubbleHelper's showBubbleWithDefaults passes to showBubble. Only dismissal has
 * an effect: it clears the helper's held BubbleManager.
 */
package com.baidu.searchbox.feed.bubble;

import com.baidu.titan.runtime.Interceptable;

public class BubbleDismissCallback implements BubbleManager.BubbleListener {
    /**
     * Static hook checked by every method here: when it is null or its call returns null, the
     * method's own body runs.
     */
    public static Interceptable $ic;
    public final FeedBubbleHelper bubbleHelper;

    public BubbleDismissCallback(FeedBubbleHelper bubbleHelper2) {
        this.bubbleHelper = bubbleHelper2;
    }

    @Override
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9890, this) == null) {
            return;
        }
    }

    @Override
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9891, this) == null) {
            return;
        }
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9889, this) == null) {
            FeedBubbleHelper.setBubbleManager(this.bubbleHelper, null);
        }
    }
}
