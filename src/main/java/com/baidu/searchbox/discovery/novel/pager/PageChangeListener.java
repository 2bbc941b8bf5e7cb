/*
 * Relays page events from the indicator to NovelPagerTabHost. A selected page moves the tab
 * highlight and then reaches the host's optional TabChangeListener. Scroll-state changes go
 * straight to that listener. Scroll progress is not forwarded.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.support.v4.view.ViewPager;

import com.baidu.titan.runtime.Interceptable;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public static Interceptable $ic;
    public final NovelPagerTabHost host;

    public PageChangeListener(NovelPagerTabHost host) {
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48949, this, state) != null) {
            return;
        }
        // The listener is fetched twice, once for the null check and once for the call.
        if (NovelPagerTabHost.getTabChangeListener(host) != null)
            NovelPagerTabHost.getTabChangeListener(host).onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The array has four slots but only three are filled, so the last stays null.
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = positionOffset;
            args[2] = positionOffsetPixels;
            if (interceptable.invokeCommon(48950, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(48951, this, position) != null) {
            return;
        }
        // The tab highlight is updated before the listener runs, so the listener sees the tab bar
        // already at the new position.
        host.selectTab(position);
        if (NovelPagerTabHost.getTabChangeListener(host) != null)
            NovelPagerTabHost.getTabChangeListener(host).onPageSelected(position);
    }
}
