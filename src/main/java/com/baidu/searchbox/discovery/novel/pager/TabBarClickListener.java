/*
 * Turns a click into a close request on the tab bar's own close listener, and does nothing when
 * none is set. On a tab bar inside NovelPagerTabHost, that listener is a TabBarCloseListener.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class TabBarClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final NovelPagerTabBar tabBar;

    public TabBarClickListener(NovelPagerTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48943, this, v) != null) {
            return;
        }

        if (NovelPagerTabBar.getCloseListener(tabBar) != null) {

            NovelPagerTabBar.getCloseListener(tabBar).onClose();
        }
    }
}
