/*
 * Menu action attached to "report" labels; onMenuItemSelected only passes the selected label to
 * the static $ic interceptor when one is installed and has no other effect.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.DownloadAdItemData.LabelModel;
import com.baidu.titan.runtime.Interceptable;

public class ReportMenuListener implements TabVideoAdDownloadBar.MenuItemListener {
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;

    public ReportMenuListener(TabVideoAdDownloadBar owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(LabelModel item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14172, this, item);
        }
    }
}
