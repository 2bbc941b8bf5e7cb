/*
 * Describes one suggestion provider to the search UI: its authority, component, label, icon,
 * version and settings activity, plus query returning a SearchCursor and factories that build
 * SearchSuggestion objects from a platform Cursor or from a string and an int.
 */
package com.baidu.searchbox.search.appsearch;

import android.content.ComponentName;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

public interface SearchSource extends ConfigStore<SearchSuggestion> {
    SearchSuggestion createSuggestion(String str, Cursor cursor);

    String getAuthority();

    ComponentName getComponentName();

    Drawable getDrawableForId(String str);

    Drawable getIcon();

    CharSequence getLabel();

    String getSearchUri();

    String getSettingsActivity();

    int getVersionCode();

    SearchSuggestion getSuggestion(String str, int i);

    SearchCursor query(String str, String str2);
}
