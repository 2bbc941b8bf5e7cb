/*
 * Runnable that applies one starred state to both the menu star and the bottom toolbar star.
 */
package com.baidu.searchbox.lightbrowser;

import com.baidu.titan.runtime.Interceptable;

public class MenuStarUpdater implements Runnable {
    public static Interceptable $ic;
    public final BottomToolBarActivity activity;
    public final boolean starred;
    public final boolean withAnimation;

    public MenuStarUpdater(BottomToolBarActivity bottomToolBarActivity, boolean starred, boolean withAnimation) {
        this.activity = bottomToolBarActivity;
        this.starred = starred;
        this.withAnimation = withAnimation;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(26802, this) == null) {
            this.activity.updateMenuStar(this.starred);
            if (this.activity.mToolBar != null) {
                // With animation, the toolbar star is reset before setStarred and animated toward
                // the new state after it; without it only setStarred runs. The menu star is
                // updated even when the toolbar is missing.
                if (this.withAnimation) {
                    this.activity.mToolBar.resetStarState();
                }
                this.activity.mToolBar.setStarred(this.starred);
                if (this.withAnimation) {
                    this.activity.mToolBar.setStarAnimated(this.starred);
                }
            }
        }
    }
}
