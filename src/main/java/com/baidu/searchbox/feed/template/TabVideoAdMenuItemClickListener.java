/*
 * Binds one dropdown entry to its menu action: on click it closes the holder's popup menu, then
 * hands the entry's label model to the action listener chosen for that entry's type.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.titan.runtime.Interceptable;

public class TabVideoAdMenuItemClickListener implements DropdownItem.ItemClickListener {
    public static Interceptable $ic;
    public final TabVideoAdHolder.MenuActionListener actionListener;
    public final DownloadAdItemData.LabelModel menuItem;
    public final TabVideoAdHolder holder;

    public TabVideoAdMenuItemClickListener(TabVideoAdHolder holder, TabVideoAdHolder.MenuActionListener actionListener, DownloadAdItemData.LabelModel menuItem) {
        this.holder = holder;
        this.actionListener = actionListener;
        this.menuItem = menuItem;
    }

    @Override // com.baidu.searchbox.feed.widget.menu.DropdownItem.ItemClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14208, this, v) == null) {
            // Dismissing first means the action, such as opening a share page, runs after the
            // popup is gone.
            this.holder.dismissMenu();
            this.actionListener.onItemClick(this.menuItem);
        }
    }
}
