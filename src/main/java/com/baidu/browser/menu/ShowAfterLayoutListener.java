/*
 * Holds back the main menu's entry animation in CommonMenuPopup until its content view has been
 * laid out, then records that height.
 */
package com.baidu.browser.menu;

import android.view.View;
import android.view.ViewTreeObserver;

public class ShowAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View contentView;
    public final CommonMenuPopup popup;

    public ShowAfterLayoutListener(CommonMenuPopup popup, final View contentView) {

        this.popup = popup;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        popup.mainMenu.setContentHeight(contentView.getHeight());
        popup.animateMainMenuIn();
        // The listener removes itself after the first call, so later layout passes do not restart
        // the animation.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
