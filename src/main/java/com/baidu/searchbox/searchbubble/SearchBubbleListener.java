/*
 * Receives callbacks from a BubbleManager on behalf of one SearchBubbleController. Only onDismiss
 * acts: it drops the controller's bubble reference, so isShowing becomes false. onShow and
 * onBubbleClick only pass the call to the $ic hook when it is set.
 */
package com.baidu.searchbox.searchbubble;

import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.titan.runtime.Interceptable;

public class SearchBubbleListener implements BubbleManager.BubbleListener {
    public static Interceptable $ic;
    /**
     * The controller whose mBubbleManager onDismiss clears; it is set once, at construction.
     */
    public final SearchBubbleController owner;

    public SearchBubbleListener(SearchBubbleController controller) {
        this.owner = controller;
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9608, this) == null) {
            // Goes through the static setter, and the value it returns is ignored.
            SearchBubbleController.setBubbleManager(this.owner, null);
        }
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(9609, this);
        }
    }

    @Override // com.baidu.searchbox.feed.bubble.BubbleManager.BubbleListener
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(9610, this);
        }
    }
}
