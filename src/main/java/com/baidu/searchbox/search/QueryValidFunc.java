/*
 * Filter predicate for incoming queries: it passes a query only when its keyword is non-empty and
 * the manager's source config loads at least one source.
 */
package com.baidu.searchbox.search;

import android.text.TextUtils;

import rx.functions.Func1;

/**
 * 判断query字符是否为空
 */
public class QueryValidFunc implements Func1 {
    public final SuggestionSearchManager manager;

    public QueryValidFunc(SuggestionSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object o) {
        return isQueryValid((SearchQuery) o);
    }

    // query非空且本地有可用的搜索源
    public Boolean isQueryValid(SearchQuery query) {
        if (TextUtils.isEmpty(query.keyword)) {
            return false;
        } else if (SuggestionSearchManager.getSourceConfig(manager).loadApps().size() <= 0) {
            return false;
        }
        return true;
    }
}
