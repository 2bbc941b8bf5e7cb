package com.baidu.searchbox.frame;

import rx.functions.Action1;

/**
 * Runs off the main thread when a search is launched: reports how long the search box took.
 */
class SearchLaunchAction implements Action1<String> {
    final SearchFrame searchFrame;

    SearchLaunchAction(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void call(String ignored) {
        searchFrame.reportSearchTiming();
    }
}
