/*
 * Reacts to a tab tap by asking the layout to switch to that tab. Only when the switch is accepted
 * is the tab marked as selected in the bar.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.searchbox.ui.viewpager.BdPagerTabBar;
import com.baidu.titan.runtime.Interceptable;

public class PictureAlbumTabListener implements BdPagerTabBar.OnTabSelectedListener {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;

    public PictureAlbumTabListener(PictureAlbumLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onTabSelected(BdPagerTabBar tabBar, int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(6802, this, tabBar, index) == null) {
            // A false result from switchTab leaves the bar's selection as it was.
            if (PictureAlbumLayout.switchTab(layout, tabBar.getTabAt(index), index, 0L)) {
                tabBar.selectTab(index);
            }
        }
    }
}
