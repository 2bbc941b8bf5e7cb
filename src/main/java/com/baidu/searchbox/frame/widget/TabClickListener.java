package com.baidu.searchbox.frame.widget;

import android.view.View;

import com.baidu.searchbox.ui.viewpager.AdapterLinearLayout;

/**
 * A tap on a tab of the search page's tab column selects it and shows its page.
 */
class TabClickListener implements AdapterLinearLayout.OnItemClickListener {
    final SearchPageHostView hostView;

    TabClickListener(SearchPageHostView hostView) {
        this.hostView = hostView;
    }

    @Override
    public void onItemClick(AdapterLinearLayout parent, View view, int position) {
        hostView.selectedTabIndex = position;
        hostView.tabView.setSelectedIndex(position);
        hostView.onTabSelected(hostView.tabView.getTabItem(position));
    }
}
