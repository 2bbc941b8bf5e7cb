/*
 * Hands Observable.defer a factory whose call() builds a one-item observable of the favorite
 * lookup for the given keys. The database query therefore runs at subscription time, on the
 * subscribing thread, not when this object is built.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;

import java.util.ArrayList;

import rx.Observable;

public class FavorQueryCallable implements rx.functions.Func0 {
    public final HistoryFragment fragment;
    public final ArrayList urls;

    public FavorQueryCallable(HistoryFragment fragment, ArrayList urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public Object call() {
        return queryFavorUrls();
    }

    public Observable<ArrayList<String>> queryFavorUrls() {
        return Observable.just(FavorDbHelper.queryFavorUrls(null, urls));
    }
}
