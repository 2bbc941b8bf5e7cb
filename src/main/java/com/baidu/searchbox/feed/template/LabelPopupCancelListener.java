package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.titan.runtime.Interceptable;

/**
 * Handles the cancel entry of a label's dropdown menu. It runs the label action for its model with
 * a null argument and then closes the menu, in that order, so the action runs while the popup is
 * still showing.
 */
public class LabelPopupCancelListener implements DropdownItem.ItemClickListener {
    public static Interceptable $ic;
    public final TabVideoLabelView labelView;
    public final DownloadAdItemData.LabelModel labelModel;

    public LabelPopupCancelListener(TabVideoLabelView labelView, DownloadAdItemData.LabelModel labelModel) {
        this.labelView = labelView;
        this.labelModel = labelModel;
    }

    @Override // com.baidu.searchbox.feed.widget.menu.DropdownItem.ItemClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14446, this, v) == null) {
            // Passes null as the second argument, so whatever handleAction does with it is skipped
            // for this entry.
            this.labelView.handleAction(this.labelModel, null);
            this.labelView.popupMenu.dismiss();
        }
    }
}
