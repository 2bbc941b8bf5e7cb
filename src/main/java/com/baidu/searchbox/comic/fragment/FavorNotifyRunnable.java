/*
 * Asks the favorites adapter, if one exists, to rebind all of its rows.
 */
package com.baidu.searchbox.comic.fragment;

public class FavorNotifyRunnable implements Runnable {
    public final ComicShelfFragment mFragment;

    public FavorNotifyRunnable(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        if (ComicShelfFragment.getFavorAdapter(mFragment) != null) {
            ComicShelfFragment.getFavorAdapter(mFragment).notifyDataSetChanged();
        }
    }
}
