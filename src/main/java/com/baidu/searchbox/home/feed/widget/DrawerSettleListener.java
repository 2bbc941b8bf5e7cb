/*
 * Reacts to the drawer coming to rest: while the shared HomeFeedView's feed flow is not marked
 * initialized, it records target state 807 and snaps the drawer to its top length without
 * animation.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.ui.DrawerContainer;
import com.baidu.titan.runtime.Interceptable;

public class DrawerSettleListener implements DrawerContainer.OnDrawerSettledListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public DrawerSettleListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onDrawerSettled(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(22218, this, i) == null) {
            // The settled position argument is ignored, so feedFlowInited alone decides whether to
            // re-scroll.
            if (!this.feedView.feedFlowInited) {
                // 807 is the value DrawerStateListener.onDrawerOpened checks before scrolling the
                // drawer back to the top.
                this.feedView.drawerTargetState = 807;
                this.feedView.drawerContainer.scrollDrawerTo(this.feedView.drawerContainer.getTopDrawerLength(), false);
            }
        }
    }
}
