/*
 * Handles the "dislike" entry of the bar's more menu by posting a DislikeDelayRunnable on the more
 * icon, so the dislike callback runs about 500 ms after the entry is picked instead of inside the
 * click.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.DownloadAdItemData.LabelModel;
import com.baidu.titan.runtime.Interceptable;

public class DislikeMenuListener implements TabVideoAdDownloadBar.MenuItemListener {
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;

    public DislikeMenuListener(TabVideoAdDownloadBar owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(LabelModel item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14174, this, item) == null) {
            TabVideoAdDownloadBar.getMoreImage(this.owner).postDelayed(new DislikeDelayRunnable(this), 500L);
        }
    }
}
