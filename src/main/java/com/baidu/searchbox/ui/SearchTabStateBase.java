package com.baidu.searchbox.ui;

/**
 * The search tab a search box's next search goes to. With no tab chosen, the active info is an
 * empty tab that is not valid, so no tab is passed on.
 */
public abstract class SearchTabStateBase {
    public SearchTabInfo activeInfo = new SearchTabInfo(null, null, null);

    public SearchTabInfo getActiveInfo() {
        return this.activeInfo;
    }
}
