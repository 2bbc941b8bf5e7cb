package com.baidu.searchbox.personalcenter.newtips;

/**
 * Hears whether the personal center has something new, and how many unread items it holds.
 */
public interface PersonalNewTipsListener {
    void onNewTipsChanged(boolean hasNew, int unreadCount);
}
