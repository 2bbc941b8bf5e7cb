package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.model.LockScreenCard;

/**
 * Lockscreen page callback.
 */
public interface LockScreenPageCallback {
    // used to pass card data to page
    public void bindItem(LockScreenCard itemData, boolean isDelayLoad);
    // get current page index
    public int getCurrentPageIndex();
    // page shown/hidden callbacks
    public void requestCards();
    public void onPageHidden();
    // enable or disable scrolling
    public void setScrollEnabled(boolean enable);
}
