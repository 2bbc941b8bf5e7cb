package com.baidu.searchbox.follow.followtab.db;

/**
 * One cached row of the follow tab: category 1 is an app, 2 a feed, 3 a followed item.
 */
public class FollowItem {
    public String itemId;
    public int category;
    public String title;
    public String description;
    public String icon;
    public String cmd;
    public long time;
    public String tipsText;
    public int tipsType;
    public String type;
    public String thirdId;
    public String vipType;
    public String childItems;
}
