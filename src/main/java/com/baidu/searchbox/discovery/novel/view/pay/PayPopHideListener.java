/*
 * Finishes hiding the pay pop once its hide animation ends, by setting the manager's detail root,
 * discount info and account info views to GONE. Waiting for onAnimationEnd keeps these views
 * visible while the animation plays.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.view.View;
import android.view.animation.Animation;

public class PayPopHideListener implements Animation.AnimationListener {

    public final PayPopViewManager manager;

    /**
     * the pay pop hide listener
     *
     * @param manager view manager
     */
    public PayPopHideListener(PayPopViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each view is null-checked on its own, so a manager that created only some of them is
        // still handled, and only existing views are hidden.
        if (manager.detailRootView != null) {
            manager.detailRootView.setVisibility(View.GONE);
        }

        if (manager.discountInfoView != null) {
            manager.discountInfoView.setVisibility(View.GONE);
        }

        if (manager.accountInfoView != null) {
            manager.accountInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
