package com.baidu.searchbox.subscribes;

/**
 * An aggregate of subscribed sites that share a class type (one row of the site aggregate table):
 * its type, title, icon and whether its switch is shown.
 */
public class SubscribeCategory {
    public int mType;
    public String mTitle;
    public String mIconUrl;
    public int mShowSwitch;
}
