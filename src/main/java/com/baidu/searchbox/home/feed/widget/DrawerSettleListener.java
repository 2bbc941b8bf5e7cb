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
            if (!HomeFeedView.isFeedFlowInited(this.feedView)) {
                HomeFeedView.setDrawerTargetState(this.feedView, 807);
                HomeFeedView.getDrawerContainer(this.feedView).scrollToOffset(HomeFeedView.getDrawerContainer(this.feedView).getTopDrawerLength(), false);
            }
        }
    }
}
