/*
 * Forwards a close request from the tab bar to the owning NovelPagerTabHost's close listener.
 * NovelPagerTabHost.init installs it on its tab bar, so closes from the tab bar and clicks on the
 * backdrop end in one place.
 */
package com.baidu.searchbox.discovery.novel.pager;

import com.baidu.titan.runtime.Interceptable;

public class TabBarCloseListener implements NovelPagerTabBar.CloseListener {
    public static Interceptable $ic;
    public final NovelPagerTabHost host;

    public TabBarCloseListener(NovelPagerTabHost host) {
        this.host = host;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48947, this) != null) {
            return;
        }
        if (NovelPagerTabHost.getCloseListener(host) != null) NovelPagerTabHost.getCloseListener(host).onClose();
    }
}
