/*
 * Maps each accepted query to a zip of all provider lookups, merged by MergeResultsFunc, after
 * recording the keyword as the current query.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.database.SuggestionItem;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 异步查询对应provider的搜索结果
 */
public class SearchQueryFunc implements Func1 {
    public final SuggestionSearchManager manager;

    public SearchQueryFunc(SuggestionSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object o) {
        return mapQuery((SearchQuery) o);
    }

    public Observable<List<SuggestionItem>> mapQuery(SearchQuery query) {
        // This must be set before the lookups run, because each lookup compares its keyword with
        // this value to tell whether it is still current.
        SuggestionSearchManager.mQuery = query.keyword;

        return Observable.zip(SuggestionSearchManager.createProviderQueries(manager, query.keyword), new MergeResultsFunc(this));
    }
}
