package com.baidu.searchbox.bsearch.database;

/**
 * Common base of the records the local search keeps per entry (bookmarks and key statistics).
 */
public class LocalSearchRecord {
}
