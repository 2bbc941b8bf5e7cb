/*
 * Receives the history request result and, when it holds at least one comic, passes the comics to
 * the fragment. Null results, empty results and errors leave the shelf unchanged.
 */
package com.baidu.searchbox.comic.fragment;

import com.baidu.searchbox.comic.network.ComicList;
import com.baidu.searchbox.comic.network.RequestCallback;

public class HistoryLoadCallback implements RequestCallback {
    public final ComicShelfFragment mFragment;

    public HistoryLoadCallback(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // The result must be a ComicList, or this cast fails.
        onDataLoaded((ComicList)result, requestCode);
    }

    public void onDataLoaded(ComicList comicList, int requestCode) {
        if (comicList != null && comicList.comics != null && comicList.comics.size() > 0) {
            // Passes false here, where FavorLoadCallback passes true to the same call.
            ComicShelfFragment.setComicList(mFragment, comicList.comics, false);
        }
    }

    @Override
    public void onError(int requestCode) {
    }
}
