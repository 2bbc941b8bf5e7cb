/*
 * Handles a click on the share dropdown item for a label. It calls TabVideoLabelView.handleAction
 * with the label model and a null view, then dismisses the label view's popup menu, so the action
 * always runs before the menu closes.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.titan.runtime.Interceptable;

public class TabVideoLabelShareListener implements DropdownItem.ItemClickListener {
    public static Interceptable $ic;
    public final DownloadAdItemData.LabelModel item;
    public final TabVideoLabelView labelView;

    public TabVideoLabelShareListener(TabVideoLabelView labelView, DownloadAdItemData.LabelModel item) {
        this.labelView = labelView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14470, this, view) != null) {
            return;
        }
        this.labelView.handleAction(this.item, null);
        // popupMenu must already be set on the label view by the time an item can be clicked.
        this.labelView.popupMenu.dismiss();
    }
}
