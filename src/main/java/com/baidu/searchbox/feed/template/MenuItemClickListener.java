/*
 * Click handler for one entry of the bar's more menu. It captures the bar, the chosen label and
 * that label's MenuItemListener, and on click first dismisses the menu, then hands the label to
 * the listener.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.DownloadAdItemData.LabelModel;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.titan.runtime.Interceptable;

public class MenuItemClickListener implements DropdownItem.ItemClickListener {
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;
    public final TabVideoAdDownloadBar.MenuItemListener listener;
    public final LabelModel item;

    public MenuItemClickListener(TabVideoAdDownloadBar owner, TabVideoAdDownloadBar.MenuItemListener listener, LabelModel item) {
        this.owner = owner;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14178, this, v) == null) {
            // Dismissing first means the popup is gone before the share page opens or the dislike
            // is scheduled.
            this.owner.dismissMenu();
            this.listener.onMenuItemSelected(this.item);
        }
    }
}
