/*
 * Pairs an ArrayList of feed models with an int type; the list is stored by reference, not copied.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;

public class ListTypeHolder {
    public ArrayList<FeedBaseModel> items;
    public int type;

    public ListTypeHolder(ArrayList<FeedBaseModel> items, int type) {
        this.items = items;
        this.type = type;
    }
}
