package com.baidu.searchbox.frame;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;

/**
 * Back in the search box: turned into a SEARCH_CANCEL command for the frame's command listener.
 */
class SearchBoxBackHandler implements FloatSearchBoxLayout.BackListener {
    final SearchFrame searchFrame;

    SearchBoxBackHandler(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public boolean onBackPressed() {
        if (searchFrame.floatCommandListener == null) {
            return false;
        }
        FloatSearchBoxLayout.SearchState searchState = new FloatSearchBoxLayout.SearchState();
        searchState.searchboxMode = FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_CANCEL;
        searchFrame.floatCommandListener.onCommand(searchState);
        return true;
    }
}
