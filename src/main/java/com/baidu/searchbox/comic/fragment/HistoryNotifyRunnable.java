/*
 * Asks the history adapter, if one exists, to rebind all of its rows.
 */
package com.baidu.searchbox.comic.fragment;

public class HistoryNotifyRunnable implements Runnable {
    public final ComicShelfFragment mFragment;

    public HistoryNotifyRunnable(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        if (ComicShelfFragment.getHistoryAdapter(mFragment) != null) {
            ComicShelfFragment.getHistoryAdapter(mFragment).notifyDataSetChanged();
        }
    }
}
