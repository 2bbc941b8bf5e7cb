package com.baidu.searchbox.ui;

/**
 * The search tab state of one search box.
 */
public class SearchBoxTabState extends SearchTabStateBase {
    public final SimpleFloatSearchBoxLayout searchBox;

    public SearchBoxTabState(SimpleFloatSearchBoxLayout searchBox) {
        this.searchBox = searchBox;
    }
}
