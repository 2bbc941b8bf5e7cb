package com.baidu.searchbox.follow.followtab.db;

/**
 * One click on a follow tab entry, sent back with the next follow list request.
 */
public class ClickItem {
    public String itemId;
    public int category;
    public long time;
}
