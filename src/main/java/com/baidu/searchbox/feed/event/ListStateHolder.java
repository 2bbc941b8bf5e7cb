/*
 * Pairs a list of PrioritizedFeedItem with an int state; the list is stored by reference, not
 * copied.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.PrioritizedFeedItem;

import java.util.List;

public class ListStateHolder {
    public List<PrioritizedFeedItem> items;
    public int state;

    public ListStateHolder(List<PrioritizedFeedItem> items, int state) {
        this.items = items;
        this.state = state;
    }
}
