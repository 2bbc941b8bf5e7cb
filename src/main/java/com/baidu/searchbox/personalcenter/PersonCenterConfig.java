/*
 * Plain data holder for one personal center entry's display config (title, subtitle, description,
 * count text, badge, icon URL, theme), read through getters over public fields.
 */
package com.baidu.searchbox.personalcenter;

public class PersonCenterConfig {
    public String badge;
    public String countText;
    public String desc;
    public String iconUrl;
    public String mTheme;
    public String mTitle;
    public String subtitle;

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getCountText() {
        return countText;
    }

    public String getBadge() {
        return badge;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTheme() {
        return mTheme;
    }
}
