/*
 * Click handler that asks the bookshelf tab to switch the novel home screen to its rank tab.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class RankTabClickListener implements View.OnClickListener {
    public final NovelBookShelfTab bookShelfTab;

    public RankTabClickListener(NovelBookShelfTab bookShelfTab) {
        this.bookShelfTab = bookShelfTab;
    }

    @Override
    public void onClick(View v) {
        NovelBookShelfTab.callSwitchTab(bookShelfTab, NovelHomeActivity.NovelTabs.RANK);
    }
}
