package com.baidu.searchbox.ui;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A search tab that a scheme asks the search box to open: its vertical type (vtype), icon and
 * hint. It travels in the "should_search_tab_info" intent extra, so it is Serializable.
 */
public class SearchTabInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The vertical search type of the tab, as the scheme gave it ("tabtype" or "vtype"). */
    public final String vType;
    public final String icon;
    public final String hint;
    /** True when a tab type was given; only then is the tab passed on or its hint shown. */
    public final boolean valid;
    /** True when the tab searches its own vertical, i.e. it has a vtype. */
    public final boolean isSearchTab;

    public SearchTabInfo(String vType, String icon, String hint) {
        this.vType = vType;
        this.icon = icon;
        this.hint = hint;
        this.valid = !TextUtils.isEmpty(vType);
        this.isSearchTab = this.valid;
    }
}
