/*
 * Applies a starred state to the fragment's menu and, when it exists, to its toolbar. The animate
 * flag decides whether the toolbar star is reset and animated as well as set.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.titan.runtime.Interceptable;

/**
 * 菜单收藏数据更新
 */
public class MenuStarUpdateTask implements Runnable {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;
    public final boolean starred;
    public final boolean animate;

    public MenuStarUpdateTask(BaseToolBarFragment fragment, boolean isStarred, boolean animate) {
        this.homeFragment = fragment;
        this.starred = isStarred;
        this.animate = animate;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(23271, this) != null) {
            return;
        }
        homeFragment.updateMenuStar(starred);
        if (homeFragment.mToolBar != null) {
            // With animation the star is reset, set and then animated to the new state. Without
            // it, the star is only set.
            if (animate) {
                homeFragment.mToolBar.resetStarState();
            }
            homeFragment.mToolBar.setStarred(starred);
            if (animate) {
                homeFragment.mToolBar.setStarAnimated(starred);
            }
        }
    }

}
