/*
 * Contract for one link of a mini-bar handler chain: the dispatcher follows getNext links and
 * calls handle on each link.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.content.Context;

import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;

public interface MiniBarHandler {
    void setNext(MiniBarHandler next);
    MiniBarHandler getNext();
    boolean handle(Context context, HomeFeedView feedView, FeedView tab);
}
