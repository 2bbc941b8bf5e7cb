package com.baidu.searchbox.bookmark.history;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;

import java.util.ArrayList;

import rx.f_2;
import rx.functions.Func0;

/**
 * 收藏状态查询函数
 */
public class FavoriteUrlsCallable implements Func0<f_2<ArrayList<String>>> {

    public final HistorySearchFragment fragment;
    public final ArrayList<String> urls;

    public FavoriteUrlsCallable(HistorySearchFragment fragment, ArrayList<String> urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public f_2<ArrayList<String>> call() {
        return loadFavoriteUrls();
    }

    /**
     * The database is queried each time call() runs, not at construction. It uses the url list
     * captured in the constructor.
     */
    public f_2<ArrayList<String>> loadFavoriteUrls() {
        // call favorite cursor api
        return f_2.bi(FavorDbHelper.queryFavoredUrls(null, urls));
    }
}
