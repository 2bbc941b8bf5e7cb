/*
 * Builds and runs a two-link chain of mini-bar handlers through one shared instance. init must run
 * before dispatch, or head stays null and dispatch does nothing. init replaces any earlier chain
 * with the music-playing handler followed by the TTS handler, and dispatch passes the same
 * context, feed view and tab to each of them in that order.
 */
package com.baidu.searchbox.home.feed.minibar;

import android.content.Context;

import com.baidu.searchbox.feed.tab.FeedView;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;

public class MiniBarChainDispatcher {
    public MiniBarHandler head;

    public static MiniBarChainDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    private MiniBarChainDispatcher() {}

    public void init() {
        clearChain();

        head = new MusicPlayingMiniBarHandler();
        MiniBarHandler nextHandler = new TtsMiniBarHandler();
        head.setNext(nextHandler);
    }

    public void dispatch(Context context, HomeFeedView feedView, FeedView tab) {
        // Every handler in the chain is invoked, whatever the previous one returned.
        MiniBarHandler currentHandler = head;
        while (currentHandler != null) {
            currentHandler.handle(context, feedView, tab);
            currentHandler = currentHandler.getNext();
        }
    }

    /**
     * Cuts the old head's link to its successor before dropping it; a null head is left as it is.
     */
    private void clearChain() {
        if (head != null) {
            head.setNext(null);
            head = null;
        }
    }

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final MiniBarChainDispatcher instance = new MiniBarChainDispatcher();

        public static MiniBarChainDispatcher getInstance() {
            return instance;
        }
    }
}
