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
            HomeFeedView.setDrawerTargetState(this.feedView, 804);
            String str = HomeFeedView.isFromDrawer(this.feedView) ? "6" : "5";
            HomeFeedView.getFeedPagerContainer(this.feedView).refreshFeed(1, str);
            HomeFeedView.setFeedFlowInited(this.feedView, false);
        }
    }

    @Override
    public void onDrawerOpened() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22225, this) == null) {
            if (HomeFeedView.getDrawerContainer(this.feedView) != null && HomeFeedView.getDrawerTargetState(this.feedView) == 807) {
                HomeFeedView.getDrawerContainer(this.feedView).scrollToOffset(HomeFeedView.getDrawerContainer(this.feedView).getTopDrawerLength(), false);
            }
        }
    }

    @Override
    public void onDrawerDragState(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(22226, this, i) == null) {
            if (HomeFeedView.getDrawerContainer(this.feedView) == null) {
            }
        }
    }
}
