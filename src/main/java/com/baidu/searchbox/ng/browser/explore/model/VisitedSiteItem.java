/*
 * Holds one visited page's address, title, icon and visit time in mutable fields; the setters
 * accept any value, null included.
 */
package com.baidu.searchbox.ng.browser.explore.model;

import android.graphics.Bitmap;

/**
 * A page the browser visited, for the visit history: its address, title, icon and when it was
 * visited.
 */
public class VisitedSiteItem {
    private String mUrl;
    private String mTitle;
    private Bitmap mIcon;
    private long mTime;

    public VisitedSiteItem() {
    }

    /**
     * Field-by-field copy: the icon Bitmap object is shared with the other item, not duplicated,
     * and a null other throws a NullPointerException.
     */
    public VisitedSiteItem(VisitedSiteItem other) {
        mUrl = other.mUrl;
        mTitle = other.mTitle;
        mIcon = other.mIcon;
        mTime = other.mTime;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Bitmap getIcon() {
        return mIcon;
    }

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    public long getTime() {
        return mTime;
    }

    /**
     * Stored as given; no unit or clock is applied.
     */
    public void setTime(long time) {
        mTime = time;
    }
}
