package com.baidu.searchbox.database;

/**
 * A suggestion found on the device rather than on the server. The suggestion list keeps these at
 * the head of the high-priority items.
 */
public class LocalSuggestionItem extends SuggestionItem {
}
