/*
 * Handles the dislike entry of the tab-video ad dropdown menu. A click posts a DismissMenuRunnable
 * on the holder's more-image view, and that runnable passes the dislike on to the holder's label
 * listener.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.titan.runtime.Interceptable;

public class DislikeActionListener implements TabVideoAdHolder.MenuActionListener {
    public static Interceptable $ic;
    public final TabVideoAdHolder holder;

    public DislikeActionListener(TabVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override // com.baidu.searchbox.feed.template.TabVideoAdHolder.MenuActionListener
    public void onItemClick(DownloadAdItemData.LabelModel menuItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14204, this, menuItem) == null) {
            // MenuItemClickListener2 dismisses the menu just before this call, and the dislike
            // then runs 500 ms later on the more-image view's message queue.
            TabVideoAdHolder.getMoreImage(this.holder).postDelayed(new DismissMenuRunnable(this), 500L);
        }
    }
}
