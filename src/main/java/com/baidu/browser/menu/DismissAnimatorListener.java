/*
 * Ends an animated dismissal of CommonMenuPopup by closing the window when the animation finishes,
 * unless the hosting activity is already finishing.
 */
package com.baidu.browser.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

public class DismissAnimatorListener extends AnimatorListenerAdapter {

    public final CommonMenuPopup popup;

    public DismissAnimatorListener(CommonMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Nothing to dismiss once the hosting activity is finishing
        if (!(popup.mContext instanceof Activity)
                || !((Activity) popup.mContext).isFinishing()){
            popup.dismissPopupWindow();
            // A sub-menu that was on top is set to GONE until showSubMenu shows it again. The main
            // menu is left as it is.
            if (popup.currentMenuView != popup.mainMenu){
                popup.currentMenuView.setVisibility(View.GONE);
            }
        }
    }

}
