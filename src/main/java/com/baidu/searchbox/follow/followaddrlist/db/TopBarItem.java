/*
 * Plain holder for one top bar entry, with every field a public string plus a matching getter and
 * setter, so callers may use either. The id is the key the update transaction matches against the
 * _id column, and the last click time is the value the replace transaction carries over from rows
 * already stored.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

public class TopBarItem {
    public String type;
    public String url;
    public String badge;
    public String icon;
    public String mId;
    public String mTitle;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String hasNew;
    public String lastClickTime;
    public String extraInfo;

    public String getHasNew() {
        return hasNew;
    }

    public void setHasNew(String hasNew) {
        this.hasNew = hasNew;
    }

    /**
     * Before insert, any non-empty click time already stored for the same id replaces this value,
     * so a value set here only survives when no such stored value exists.
     */
    public String getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(String lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
