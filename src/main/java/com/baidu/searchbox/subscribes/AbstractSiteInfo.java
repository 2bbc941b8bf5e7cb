/*
 * Holds the columns of one stored site as private fields, each with a getter and a setter.
 * SubscribeInfo builds on it by reading status, and SubscribeItem adds pin fields. category is a
 * bare int and appType a bare String, so setCategory and setAppType accept any value; nothing here
 * checks them against the two enums. The push switch is read through isMessageEnabled rather than
 * a getter named after allowPush. isValid holds the only rule in the class.
 */
package com.baidu.searchbox.subscribes;

import android.text.TextUtils;

/**
 * A site or service the user subscribes to: one row of the xsearch_site table (its app id, title,
 * address, icon, push switch, category and type).
 */
public abstract class AbstractSiteInfo {
    /** Site categories; a site stores the ordinal of its category. */
    public enum Category {
        /**
         * Ordinal 0. Because sites store the ordinal, reordering these constants changes what the
         * stored ints mean.
         */
        BAIDUCUID_CATE,
        SUBSCRIBE_PA_CATE
    }

    /** Site types, stored by name in the app_type column. */
    public enum AppType {
        /**
         * Renaming a constant changes the string that gets stored for it.
         */
        card,
        preset,
        bdapp
    }

    private String appId;
    private String title;
    private String iconUrl;
    private String url;
    private String updateTime;
    /**
     * Read by isMessageEnabled and written by setAllowPush.
     */
    private boolean allowPush;
    private int hasLeaf;
    private int display;
    private int category;
    private int status;
    private String description;
    private String shortDes;
    private String appType;
    private int classType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isMessageEnabled() {
        return allowPush;
    }

    public void setAllowPush(boolean allowPush) {
        this.allowPush = allowPush;
    }

    public int getHasLeaf() {
        return hasLeaf;
    }

    public void setHasLeaf(int hasLeaf) {
        this.hasLeaf = hasLeaf;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDes() {
        return shortDes;
    }

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    /** Only a site with an app id can be stored. */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either one makes the site invalid.
        return !TextUtils.isEmpty(appId);
    }
}
