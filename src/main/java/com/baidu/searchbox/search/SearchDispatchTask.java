package com.baidu.searchbox.search;

import android.content.Context;

/**
 * Runnable wrapper so SearchManager.startSearch can be posted, with its arguments fixed at
 * construction.
 */
public final class SearchDispatchTask implements Runnable {

    public final Context appContext;

    public final String query;

    public final String from;

    public SearchDispatchTask(Context appContext, String query, String from) {
        this.appContext = appContext;
        this.query = query;
        this.from = from;
    }

    @Override
    public void run() {
        SearchManager.startSearch(appContext, query, from, false, null, null);
    }

}
