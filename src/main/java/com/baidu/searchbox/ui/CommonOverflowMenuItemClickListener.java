/*
 * Ties one menu item to a click on its row. Each instance holds the menu view and the item, and
 * hands both to CommonOverflowMenuView.handleItemClick. The clicked view itself is not passed on.
 * The patch hook may take the click first.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

public class CommonOverflowMenuItemClickListener implements View.OnClickListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final CommonOverflowMenuView menuView;
    public final ExtMenuItem item;

    public CommonOverflowMenuItemClickListener(CommonOverflowMenuView menuView, ExtMenuItem item) {
        this.menuView = menuView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9135, this, v) != null) {
            return;
        }
        CommonOverflowMenuView.handleItemClick(menuView, item);
    }
}
