/*
 * Supplies a deferred Observable that asks the favorites database which of the given URLs are
 * favorited and emits that list once. Because it is wrapped in Observable.defer, the query runs on
 * subscription, on the subscriber's scheduler, not when this object is built.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func0;

/**
 * 收藏状态查询函数
 */
public class FavoriteUrlsCallable implements Func0<Observable<ArrayList<String>>> {

    public final HistorySearchFragment fragment;
    public final ArrayList<String> urls;

    public FavoriteUrlsCallable(HistorySearchFragment fragment, ArrayList<String> urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public Observable<ArrayList<String>> call() {
        return loadFavoriteUrls();
    }

    public Observable<ArrayList<String>> loadFavoriteUrls() {
        // call favorite cursor api
        return Observable.just(FavorDbHelper.queryFavorUrls(null, urls));
    }
}
