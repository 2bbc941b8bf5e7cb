/*
 * Exposes the feed tab models, either as a whole list or one at a time by index.
 */
package com.baidu.searchbox.feed.tab.callback;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.List;

public interface TabDataSource {

    List<FeedBaseModel> getTabs();

    FeedBaseModel getTab(int index);
}
