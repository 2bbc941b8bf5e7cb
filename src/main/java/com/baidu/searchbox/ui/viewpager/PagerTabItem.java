package com.baidu.searchbox.ui.viewpager;

/**
 * One tab of a {@link BdPagerTabHost}: the title that its tab shows.
 */
public class PagerTabItem {
    private CharSequence mTitle;
    private boolean mSelected;

    /** Sets the title; returns this so the item can be made and titled in one expression. */
    public PagerTabItem setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
