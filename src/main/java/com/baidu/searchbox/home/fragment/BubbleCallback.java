/*
 * Relays bubble events from the feed bubble manager to the hosting toolbar fragment. Only
 * dismissal has an effect: when the bubble closes, the toolbar shows its back-feedback tip. Show
 * and click events do nothing unless the static hook returns a non-null result, and then the body
 * is skipped anyway.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.titan.runtime.Interceptable;

/**
 * 气泡动画回调
 */
public class BubbleCallback implements BubbleManager.BubbleListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public BubbleCallback(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23283, this) != null) {
            return;
        }
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23282, this) != null) {
            return;
        }
        // Reached only when the hook declined, so every unhooked dismissal shows the tip.
        homeFragment.mToolBar.showBackFeedbackTip();
    }

    @Override
    public void onBubbleClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23284, this) != null) {
            return;
        }
    }

}
