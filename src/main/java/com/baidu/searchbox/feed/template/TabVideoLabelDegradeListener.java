/*
 * Handles a click on one dropdown menu item for a label by passing the label model and the clicked
 * view to TabVideoLabelView.handleAction. Unlike the favourite and share listeners, it does not
 * dismiss the popup menu itself.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.titan.runtime.Interceptable;

public class TabVideoLabelDegradeListener implements DropdownItem.ItemClickListener {
    public static Interceptable $ic;
    public final DownloadAdItemData.LabelModel item;
    public final TabVideoLabelView labelView;

    public TabVideoLabelDegradeListener(TabVideoLabelView labelView, DownloadAdItemData.LabelModel item) {
        this.labelView = labelView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14474, this, view) != null) {
            return;
        }
        // This is the only listener here that hands handleAction a non-null view.
        this.labelView.handleAction(this.item, view);
    }
}
