package com.baidu.searchbox.database;

/**
 * A suggestion for a file the user downloaded. The suggestion list keeps these at the head of the
 * high-priority items.
 */
public class DownloadItem extends SuggestionItem {
}
