/*
 * On every tab click, dismisses the manager's visible bubble and adds the click's fromTab to
 * shownTabs. A non-direct bubble for that tab is then not shown until the set is cleared.
 */
package com.baidu.searchbox.home.tabs.bubble;

import com.baidu.searchbox.home.tabs.HomeTabController;

import rx.functions.Action1;

public class TabChangeHandler implements Action1 {

   public final HomeTabBubbleManager manager;

    public TabChangeHandler(HomeTabBubbleManager manager){
        this.manager = manager;
    }
    @Override
    public void call(Object o) {
        handleTabSelected((HomeTabController.TabClickData) o);
    }
    public void handleTabSelected(HomeTabController.TabClickData tabData) {
        HomeTabBubbleManager.dismissBubbleOf(manager);
        manager.shownTabs.add(tabData.fromTab);
    }
}
