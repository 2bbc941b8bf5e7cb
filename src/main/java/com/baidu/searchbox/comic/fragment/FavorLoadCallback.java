/*
 * Receives the favorites request result. When the result holds at least one comic, it saves any
 * detail URL in preferences and hands the comics to the fragment. Null results, empty results and
 * errors leave the shelf unchanged.
 */
package com.baidu.searchbox.comic.fragment;

import android.text.TextUtils;

import com.baidu.searchbox.comic.network.ComicList;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.preference.PreferenceHelper;

public class FavorLoadCallback implements RequestCallback {
    public final ComicShelfFragment mFragment;

    public FavorLoadCallback(ComicShelfFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // The result must be a ComicList, or this cast fails.
        onDataLoaded((ComicList)result, requestCode);
    }

    public void onDataLoaded(ComicList comicList, int requestCode) {
        if (comicList != null && comicList.comics != null && comicList.comics.size() > 0) {
            if (!TextUtils.isEmpty(comicList.detailUrl)) {
                PreferenceHelper.getInstance().putString("comic_detail_url", comicList.detailUrl);
            }

            // Passes true here, where HistoryLoadCallback passes false to the same call.
            ComicShelfFragment.setComicList(mFragment, comicList.comics, true);
        }
    }

    @Override
    public void onError(int requestCode) {
    }
}
