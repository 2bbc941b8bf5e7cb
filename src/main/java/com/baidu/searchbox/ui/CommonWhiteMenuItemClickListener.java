/*
 * Ties one white menu item to a click on its row. Each instance holds the menu view and the item,
 * and hands both to CommonWhiteMenuView.handleItemClick. The clicked view itself is not passed on.
 * The patch hook may take the click first.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

public class CommonWhiteMenuItemClickListener implements View.OnClickListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final CommonWhiteMenuView menuView;
    public final ExtMenuItem item;

    public CommonWhiteMenuItemClickListener(CommonWhiteMenuView menuView, ExtMenuItem item) {
        this.menuView = menuView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9875, this, v) != null) {
            return;
        }
        CommonWhiteMenuView.handleItemClick(menuView, item);
    }
}
