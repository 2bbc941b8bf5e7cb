/*
 * Rebuilds suggestion items from stored shortcut rows and refreshes the app-provided ones against
 * their live sources. readShortcuts walks a joined shortcut and click-log cursor row by row
 * through readShortcut, closes it, and hands the list to filterShortcuts. filterShortcuts
 * re-queries each app source, drops shortcuts the source no longer returns and deletes them from
 * history. dedupKeys is shared by all callers and records which source and id pairs have been
 * refreshed; it only grows until clearDedupKeys empties it.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchCursor;
import com.baidu.searchbox.search.appsearch.SearchSource;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ShortcutQueries {
    public static Interceptable $ic;
    // Keys ("sourceName#shortcutId") of shortcuts already refreshed from their source.
    public static Set<String> dedupKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Returns null when position i is outside the cursor, or when a non-web row names an authority
     * with no registered search source. readShortcuts drops those nulls.
     */
    public static SuggestionItem readShortcut(Cursor cursor, int i, Context context) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeCommon(45437, null, new Object[]{cursor, Integer.valueOf(i), context})) != null) {
            return (SuggestionItem) result.objValue;
        }
        if (cursor.moveToPosition(i)) {
            SuggestionItem suggestionItem = new SuggestionItem();
            // Each column index is the ordinal of its HistoryControl.Shortcuts constant, so that
            // enum's order must match the cursor's column order.
            suggestionItem.sourceVersionCode = cursor.getString(HistoryControl.Shortcuts.source_version_code.ordinal());
            suggestionItem.mFormat = cursor.getString(HistoryControl.Shortcuts.format.ordinal());
            suggestionItem.title = cursor.getString(HistoryControl.Shortcuts.title.ordinal());
            suggestionItem.description = cursor.getString(HistoryControl.Shortcuts.description.ordinal());
            suggestionItem.descriptionUrl = cursor.getString(HistoryControl.Shortcuts.description_url.ordinal());
            suggestionItem.icon1 = cursor.getString(HistoryControl.Shortcuts.icon1.ordinal());
            suggestionItem.icon2 = cursor.getString(HistoryControl.Shortcuts.icon2.ordinal());
            suggestionItem.intentAction = cursor.getString(HistoryControl.Shortcuts.intent_action.ordinal());
            suggestionItem.intentData = cursor.getString(HistoryControl.Shortcuts.intent_data.ordinal());
            suggestionItem.intentQuery = cursor.getString(HistoryControl.Shortcuts.intent_query.ordinal());
            suggestionItem.intentExtraData = cursor.getString(HistoryControl.Shortcuts.intent_extradata.ordinal());
            suggestionItem.shortcutId = cursor.getString(HistoryControl.Shortcuts.shortcut_id.ordinal());
            suggestionItem.isZhida = cursor.getInt(HistoryControl.Shortcuts.is_zhida.ordinal());
            suggestionItem.zhidaVipLevel = cursor.getInt(HistoryControl.Shortcuts.zhida_viplevel.ordinal());
            suggestionItem.zhidaVipIcon = cursor.getString(HistoryControl.Shortcuts.zhida_vipicon.ordinal());
            suggestionItem.zhidaTypeIcon = cursor.getString(HistoryControl.Shortcuts.zhida_typeicon.ordinal());
            suggestionItem.zhidaCommand = cursor.getString(HistoryControl.Shortcuts.zhida_command.ordinal());
            // Click log columns follow the shortcut columns in the joined cursor.
            suggestionItem.query = cursor.getString(HistoryControl.ClickLog.query.ordinal() + HistoryControl.Shortcuts.COLUMNS.length);
            suggestionItem.source = cursor.getString(HistoryControl.ClickLog.source.ordinal() + HistoryControl.Shortcuts.COLUMNS.length);
            // Web rows get no search source or icon here; only app rows are resolved against the
            // sources indexed by authority.
            if (!suggestionItem.source.equalsIgnoreCase("web")) {
                SearchSource search = AppSearchManager.getInstance(context).getAppsByAuthority().get(suggestionItem.getAuthority());
                if (search == null) {
                    return null;
                }
                suggestionItem.setSearchSource(search);
                // Prefers the icon named by icon1 and falls back to the source's default icon when
                // the source cannot supply that one.
                Drawable drawableForId = search.getDrawableForId(suggestionItem.icon1);
                Drawable icon;
                if (drawableForId == null) {
                    icon = search.getIcon();
                } else {
                    icon = drawableForId;
                }
                suggestionItem.setIconDrawable(icon);
            }
            suggestionItem.fromShortcut = true;
            return suggestionItem;
        }
        return null;
    }

    public static List<SuggestionItem> readShortcuts(Cursor cursor, Context context) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeLL(45438, null, cursor, context)) != null) {
            return (List) result.objValue;
        }
        // A null or already-closed cursor yields null rather than an empty list, so callers must
        // handle both results.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        ArrayList<SuggestionItem> arrayList = new ArrayList<>();
        try {
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                SuggestionItem item = readShortcut(cursor, i, context);
                if (item != null) {
                    arrayList.add(item);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws, and filtering runs only after it
            // is closed.
            Utility.closeSafely(cursor);
        }
        filterShortcuts(arrayList, context);
        return arrayList;
    }

    public static void filterShortcuts(ArrayList<SuggestionItem> arrayList, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(45439, null, arrayList, context) != null) {
            return;
        }
        // An explicit iterator lets rejected items be removed during the walk.
        Iterator<SuggestionItem> it = arrayList.iterator();
        while (it.hasNext()) {
            SuggestionItem next = it.next();
            if (next.source.equalsIgnoreCase("web")) {
                // Web items are skipped, and the items after them are still checked.
                continue;
            }
            // Items whose source or id is null, or whose key is already recorded, are kept as read
            // and get no fresh query.
            if (isNewShortcut(next.getSearchSource(), next.shortcutId)) {
                SearchCursor query = next.getSearchSource().query(next.shortcutId, next.getQuery());
                // No cursor or zero rows means the source no longer has this shortcut, so the item
                // leaves both the returned list and the stored history.
                if (query == null || query.getCount() <= 0) {
                    it.remove();
                    HistoryControl.getInstance(context).removeShortcut(next);
                } else {
                    // The key is recorded only when the source returns rows, so later calls skip
                    // this shortcut until clearDedupKeys runs.
                    dedupKeys.add(keyOf(next.getSearchSource(), next.shortcutId));
                    next.updateFromCursor(query);
                    // A contact shortcut whose refreshed description is not a phone number gets
                    // one looked up from its intent data URI. Invalid items and other authorities
                    // keep their description.
                    if (next.isValid() && !Utility.checkPhoneNumber(next.getDescription()) && next.getAuthority() != null
                            && next.getAuthority().contains("com.android.contacts")) {
                        String intentData = next.getIntentData();
                        if (intentData != null) {
                            next.setDescription(Utility.getPhoneNumber(context, Uri.parse(intentData)));
                        }
                    }
                }
                // The source cursor is closed on both branches whenever it is non-null.
                if (query != null) {
                    query.close();
                }
            }
        }
    }

    private static boolean isNewShortcut(SearchSource searchSource, String shortcutId) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeLL(45440, null, searchSource, shortcutId)) != null) {
            return result.booleanValue;
        }
        // A null source or id counts as not new, which also keeps keyOf from being called with
        // nulls.
        if (searchSource == null || shortcutId == null || dedupKeys.contains(keyOf(searchSource, shortcutId))) {
            return false;
        }
        return true;
    }

    private static String keyOf(SearchSource searchSource, String shortcutId) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeLL(45441, null, searchSource, shortcutId)) != null) {
            return (String) result.objValue;
        }
        // Builds "name#id". For example, a source named contacts with shortcut id 42 gives
        // "contacts#42".
        StringBuilder sb = new StringBuilder();
        sb.append(searchSource.getName());
        sb.append("#");
        sb.append(shortcutId);
        return sb.toString();
    }

    public static void clearDedupKeys() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45436, null) == null) {
            // Forgetting all keys makes the next filterShortcuts call re-query every app shortcut
            // it sees.
            dedupKeys.clear();
        }
    }
}
