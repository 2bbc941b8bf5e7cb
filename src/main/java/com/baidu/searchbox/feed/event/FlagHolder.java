package com.baidu.searchbox.feed.event;

/**
 * Both flags start false until a caller sets them.
 */
public class FlagHolder {
    public boolean isEnabled;
    public boolean isVisible;
}
