package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.model.LockScreenCard;

/**
 * Lockscreen page callback.
 */
public interface LockScreenPageCallback {
    // stores the card state in the database
    public void saveCardState(LockScreenCard itemData, boolean selected);
    // get current page index
    public int getCurrentPageIndex();
    // card list requests and the dislike of the current card
    public void requestCards();
    public void dislikeCurrentCard();
    // enable or disable scrolling
    public void setScrollEnabled(boolean enable);
}
