/*
 * Default link in the mini-bar handler chain: it keeps the following handler for the dispatcher's
 * walk and handles nothing itself, returning false until a subclass overrides handle.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.content.Context;

import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;

public class BaseMiniBarHandler implements MiniBarHandler {
    public MiniBarHandler nextHandler;

    @Override
    public void setNext(MiniBarHandler next) {
        this.nextHandler = next;
    }

    @Override
    public MiniBarHandler getNext() {
        return nextHandler;
    }

    @Override
    public boolean handle(Context context, HomeFeedView feedView, FeedView tab) {
        return false;
    }
}
