/*
 * Closes the owning menu if it is showing, then forwards the click to the menu's action listener.
 */
package com.baidu.browser.menu;

import android.view.View;

/**
 * 弹出菜单的点击监听
 */

public class MenuViewClickListener implements View.OnClickListener {
    public final CommonMenuView menuView;

    public MenuViewClickListener(CommonMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        if (CommonMenuView.getMenu(this.menuView) != null && CommonMenuView.getMenu(this.menuView).isShowing()) {
            CommonMenuView.getMenu(this.menuView).dismissMenu(true);
        }

        // Style and statistic source are set before onClick so the listener has them while
        // handling this click; with no listener, a click only closes the menu.
        if (CommonMenuView.getMenuActionListener(this.menuView) != null) {
            CommonMenuView.getMenuActionListener(this.menuView).setMenuStyle(CommonMenuView.getMenuStyle(this.menuView));
            CommonMenuView.getMenuActionListener(this.menuView).setStatisticSource(CommonMenuView.getStatisticSource(this.menuView));

            CommonMenuView.getMenuActionListener(this.menuView).onClick(view);
        }
    }

}
