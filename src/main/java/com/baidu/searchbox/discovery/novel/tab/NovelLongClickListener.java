/*
 * Long-click handler installed on the sort tab's web view; it returns true for every long click,
 * so the click counts as consumed and nothing else happens.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

public class NovelLongClickListener implements View.OnLongClickListener {

    public final NovelSortTab tab;

    public NovelLongClickListener(final NovelSortTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
