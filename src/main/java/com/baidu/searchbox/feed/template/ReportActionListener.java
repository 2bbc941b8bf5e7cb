package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.titan.runtime.Interceptable;

/**
 * Action for dropdown entries of type "report". The menu is already dismissed by
 * TabVideoAdMenuItemClickListener before this runs.
 */
public class ReportActionListener implements TabVideoAdHolder.MenuActionListener {
    public static Interceptable $ic;
    public final TabVideoAdHolder holder;

    public ReportActionListener(TabVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override // com.baidu.searchbox.feed.template.TabVideoAdHolder.MenuActionListener
    public void onItemClick(DownloadAdItemData.LabelModel menuItem) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14202, this, menuItem) == null) {
            return;
        }
    }
}
