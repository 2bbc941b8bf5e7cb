package com.baidu.searchbox.home;

import com.baidu.searchbox.home.tab.HomeTabUtils;
import com.baidu.searchbox.personalcenter.newtips.PersonalNewTipsListener;

/**
 * Shows the personal center's new tips on its tab: the "new" marker and the unread count.
 */
public class PersonalEntryNewTipListener implements PersonalNewTipsListener {
    private final HomeTabHostView mHost;

    public PersonalEntryNewTipListener(HomeTabHostView host) {
        mHost = host;
    }

    @Override
    public void onNewTipsChanged(boolean hasNew, int unreadCount) {
        mHost.alterHomeTabItemView(HomeTabUtils.getPersonalTabTag(), hasNew, unreadCount);
    }
}
