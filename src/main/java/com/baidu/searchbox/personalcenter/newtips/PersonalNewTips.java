package com.baidu.searchbox.personalcenter.newtips;

/**
 * The personal center entry's new tips: listeners hear the current state when added and again on
 * each change; clearTip hides the tip until an item tells of something new.
 */
public interface PersonalNewTips {
    void addListener(PersonalNewTipsListener listener);

    void removeListener(PersonalNewTipsListener listener);

    void clearTip();
}
