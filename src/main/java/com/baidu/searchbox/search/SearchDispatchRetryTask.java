/*
 * Runnable that fixes a context, a query and a from value at construction. When run, it calls
 * SearchManager.startSearch with them and false, null, null for the remaining arguments.
 */
package com.baidu.searchbox.search;

import android.content.Context;

public final class SearchDispatchRetryTask implements Runnable {

    public final Context appContext;

    public final String query;

    public final String from;

    public SearchDispatchRetryTask(Context appContext, String query, String from) {
        this.appContext = appContext;
        this.query = query;
        this.from = from;
    }

    @Override
    public void run() {
        SearchManager.startSearch(appContext, query, from, false, null, null);
    }

}
