package com.baidu.searchbox.bsearch.data;

import com.baidu.searchbox.bsearch.cursor.EmptyCursor;

/**
 * The empty result handed to a source when a query is stale or skipped, so that it builds a
 * suggestion with no rows.
 */
public class EmptyResultCursor extends EmptyCursor {
}
