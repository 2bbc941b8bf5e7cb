/*
 * Holds back a sub-menu's entry animation until its content view has been laid out. On the first
 * pass it stores the height, starts the animation and unregisters itself.
 */
package com.baidu.browser.menu;

import android.view.View;
import android.view.ViewTreeObserver;

public class ShowMenuViewAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CommonMenuPopup popup;
    public final BaseMenuView menuView;
    public final View contentView;

    public ShowMenuViewAfterLayoutListener(CommonMenuPopup popup, BaseMenuView menuView, View view) {

        this.popup = popup;

        this.menuView = menuView;

        this.contentView = view;

    }

    @Override
    public void onGlobalLayout() {

        menuView.setContentHeight(contentView.getHeight());

        popup.animateMenuIn(menuView);

        // The listener unregisters at once, so later layout passes do not replay the entry
        // animation.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }
}
