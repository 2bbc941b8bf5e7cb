/*
 * Handles home tab clicks. It tells the sliding tab about the state change. A go-home click then
 * scrolls the feed to the top, and a home refresh click instead posts a ValueHolder on RxBus.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ValueHolder;
import com.baidu.searchbox.home.tabs.HomeTabController;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedTabSelectHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedTabSelectHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        handleTabSelect((HomeTabController.TabClickData) object);
    }

    public void handleTabSelect(HomeTabController.TabClickData event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22190, this, event) != null) {
            return;
        }
        if (this.homeFeedView.slidingTab != null) {
            // The change info is built by HomeFeedView from this click event. This step is skipped
            // while the view has no sliding tab.
            this.homeFeedView.slidingTab.onTabStateChanged(HomeFeedView.accessCreateTabChangeInfo(this.homeFeedView, event));
        }
        // The go-home check runs first, so refresh is tested only when the click is not go-home. A
        // click that is neither gets only the tab-state notification.
        if (HomeTabController.isGoHomeClick(event)) {
            this.homeFeedView.scrollFeedToTop();
        } else if (HomeTabController.isHomeRefreshClick(event)) {
            ValueHolder holder = new ValueHolder();
            holder.value = "10";
            RxBus.post(holder);
        }
    }
}
