/*
 * Holds an int item id, which stays zero until assigned.
 */
package com.baidu.searchbox.feed.event;

public class ItemIdHolder {
    public int id = 0;
}
