package com.baidu.searchbox.frame;

/**
 * Posted by refreshSearchBox: brings the search box's buttons up to date with its text.
 */
class RefreshRunnable implements Runnable {
    final SearchFrame searchFrame;

    RefreshRunnable(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void run() {
        if (searchFrame.searchBoxLayout != null) {
            searchFrame.searchBoxLayout.updateSearchMode();
        }
    }
}
