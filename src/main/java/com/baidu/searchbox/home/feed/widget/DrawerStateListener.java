/*
 * Links drawer callbacks to the shared HomeFeedView state. A scroll marks the target state as 804,
 * forwards event 1 to the feed pager with a source of "6" or "5" depending on fromDrawer, and
 * clears feedFlowInited. When the drawer opens while the target is still 807, set by
 * DrawerSettleListener, it is scrolled back to its top length.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.ui.DrawerContainer;
import com.baidu.titan.runtime.Interceptable;

public class DrawerStateListener implements DrawerContainer.OnDrawerScrollListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public DrawerStateListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onDrawerScrolled(int i, int i2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(22224, this, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), null}) == null) {
            // Overwrites any 807 left by DrawerSettleListener, so a later onDrawerOpened
            // re-scrolls only if another settle sets it again.
            this.feedView.drawerTargetState = 804;
            String str = this.feedView.fromDrawer ? "6" : "5";
            this.feedView.feedPagerContainer.forwardEvent(1, str);
            // Clearing this lets the next onDrawerSettled snap the drawer back to the top.
            this.feedView.feedFlowInited = false;
        }
    }

    @Override
    public void onDrawerOpened() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22225, this) == null) {
            // drawerContainer may be null here, so it is checked before the target state.
            if (this.feedView.drawerContainer != null && this.feedView.drawerTargetState == 807) {
                this.feedView.drawerContainer.scrollDrawerTo(this.feedView.drawerContainer.getTopDrawerLength(), false);
            }
        }
    }

    @Override
    public void onDrawerDragState(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(22226, this, i) == null) {
            if (this.feedView.drawerContainer == null) {
            }
        }
    }
}
