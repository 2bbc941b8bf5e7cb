package com.baidu.browser.sailor.webkit;

/**
 * A back/forward history read by position: its entries, the current one and its position.
 */
public interface HistoryList {
    BdWebHistoryItem getCurrent();

    /** The entry at the position, or null outside the list. */
    BdWebHistoryItem getItemAt(int position);

    int getCurrentPosition();

    int size();
}
