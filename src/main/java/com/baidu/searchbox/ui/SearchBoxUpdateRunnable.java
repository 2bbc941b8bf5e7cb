package com.baidu.searchbox.ui;

/**
 * Applies the search box's stored hint once the current message is done: shown when it fits the
 * text field, blanked otherwise.
 */
public class SearchBoxUpdateRunnable implements Runnable {
    public final SimpleFloatSearchBoxLayout layout;

    public SearchBoxUpdateRunnable(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.updateSearchHintVisibility();
    }
}
