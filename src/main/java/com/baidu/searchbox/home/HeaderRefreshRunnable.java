/*
 * Runnable that asks the home header to show its skin bubble, so that step can be posted and run
 * later.
 */
package com.baidu.searchbox.home;

public class HeaderRefreshRunnable implements Runnable {
    public final HomeHeaderLayout header;

    public HeaderRefreshRunnable(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void run() {
        this.header.showSkinBubble();
    }
}
