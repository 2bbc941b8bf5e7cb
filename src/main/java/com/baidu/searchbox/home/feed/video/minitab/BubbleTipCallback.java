/*
 * Listener for one tip bubble built by BubbleTipManager.showBubble. It sends a show event tagged
 * with the stat page. On dismiss it clears the owning manager's bubble reference, so the next
 * showBubble call builds a new bubble. A click does nothing once the interceptor check passes.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailUbcUtils;
import com.baidu.titan.runtime.Interceptable;

public class BubbleTipCallback implements BubbleManager.BubbleListener {
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final BubbleTipManager owner;
    /**
     * Page value passed to the show statistic; it is the same string showBubble used as the bubble
     * text.
     */
    public final String statPage;
    public BubbleTipCallback(BubbleTipManager owner, String statPage) {
        this.owner = owner;
        this.statPage = statPage;
    }
    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20436, this) != null) {
            return;
        }
        // Nulling the reference lets showBubble's mBubbleManager == null check pass; without it,
        // showBubble has only isDismissed() to go on.
        BubbleTipManager.setBubbleManager(owner, null);
    }

    @Override
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20437, this) != null) {
            return;
        }
        VideoDetailUbcUtils.sendTabVideoEvent(1, statPage);
    }

    @Override
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20438, this) != null) {
            return;
        }
    }
}
