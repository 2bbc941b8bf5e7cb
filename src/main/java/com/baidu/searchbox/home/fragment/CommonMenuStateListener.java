/*
 * Forwards show and hide changes of the common menu to the toolbar fragment. The boolean is turned
 * into an int flag: 1 when the menu is showing and 0 when it is hidden.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.browser.menu.CommonMenu;
import com.baidu.titan.runtime.Interceptable;

/**
 * 工具箱状态监听
 */
public class CommonMenuStateListener implements CommonMenu.StateChangeListener {

    // Titan 补丁拦截入口
    public static Interceptable $ic;

    public final BaseToolBarFragment homeFragment;

    public CommonMenuStateListener(BaseToolBarFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onStateChanged(CommonMenu menu, boolean isShowing) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(23286, this, menu, isShowing) != null) {
            return;
        }
        homeFragment.onCommonMenuStateChanged(menu, isShowing ? 1 : 0);
    }

}
