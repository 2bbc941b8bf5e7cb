/*
 * Read-only, cursor-style view over rows of search suggestions: it reports a count and current
 * position, moves with moveToNext or moveToPosition, exposes each row's fields as strings, names
 * the SearchSource that produced them, and can be closed.
 */
package com.baidu.searchbox.search.appsearch;

public interface SearchCursor {
    void close();

    int getCount();

    int getPosition();

    SearchSource getSource();

    String getShortcutId();

    String getSuggestAction();

    String getSuggestDataMimeType();

    String getSuggestDescription();

    String getSuggestFlags();

    String getSuggestIcon();

    String getSuggestIconResource();

    String getSuggestIntentAction();

    String getSuggestIntentComponent();

    String getSuggestIntentExtraData();

    String getSuggestLastModified();

    String getSuggestPackageName();

    String getSuggestSelectionArgs();

    String getSuggestText();

    boolean isClosed();

    boolean moveToNext();

    void moveToPosition(int i);
}
