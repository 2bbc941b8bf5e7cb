/*
 * Wraps a single feed model in a public field set by the constructor.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.FeedBaseModel;

public class ItemHolder {
    public FeedBaseModel item;

    public ItemHolder(FeedBaseModel item) {
        this.item = item;
    }
}
