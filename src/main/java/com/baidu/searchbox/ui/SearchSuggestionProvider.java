/*
 * Builds the suggestion list shown under the search box into the caller's query list. When no
 * query is set, fillDefault takes history entries from the installed list, forces them to the
 * "web" category, removes duplicates, caps them at PrivateModeControl.getHistoryCount() and writes
 * the result back into that list. When a query is set, mergeWebFirst puts a leading JsonShortcut
 * web item first, then the non-web items, then the remaining web items. setQuery must run before
 * showSuggestions, since mQuery picks the branch.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.database.JsonShortcut;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchSuggestionProvider implements SearchSuggestionListener {
    public static Interceptable $ic;
    public boolean flag;
    public String mQuery;
    public Context mContext = null;

    @Override // com.baidu.searchbox.ui.SearchSuggestionListener
    public void showSuggestions(Context context, List<SuggestionItem> query, List<SuggestionItem> webSuggestions, List<SuggestionItem> installedSuggestions) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = query;
            args[2] = webSuggestions;
            args[3] = installedSuggestions;
            if (interceptable.invokeCommon(7231, this, args) != null) {
                return;
            }
        }
        this.mContext = context;
        // Any previous contents of the output list are dropped before it is rebuilt.
        query.clear();
        fillResults(query, webSuggestions, installedSuggestions);
    }

    private void fillResults(List<SuggestionItem> query, List<SuggestionItem> webSuggestions, List<SuggestionItem> installedSuggestions) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(7233, this, query, webSuggestions, installedSuggestions) != null) {
            return;
        }
        // A null or empty query takes the history path, which reads installedSuggestions and
        // ignores webSuggestions.
        if (TextUtils.isEmpty(this.mQuery)) {
            fillDefault(query, installedSuggestions);
        } else {
            mergeWebFirst(query, webSuggestions, installedSuggestions);
        }
    }

    private void mergeWebFirst(List<SuggestionItem> query, List<SuggestionItem> webSuggestions, List<SuggestionItem> installedSuggestions) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(7235, this, query, webSuggestions, installedSuggestions) != null) {
            return;
        }
        // If any of the three lists is null, nothing is added, and the output stays empty because
        // showSuggestions has already cleared it.
        if (query != null && webSuggestions != null && installedSuggestions != null) {
            List<SuggestionItem> webItem = new ArrayList<>();
            List<SuggestionItem> installItem = new ArrayList<>();
            SuggestionItem[] SuggestionItemArray = webSuggestions.toArray(new SuggestionItem[webSuggestions.size()]);
            for (int i = 0; i < SuggestionItemArray.length; i++) {
                SuggestionItem suggestionItem = SuggestionItemArray[i];
                if (suggestionItem != null) {
                    // Any category other than "web", including null, counts as an installed item;
                    // null entries are skipped entirely.
                    if (!TextUtils.equals(suggestionItem.getCategory(), "web")) {
                        installItem.add(suggestionItem);
                    } else {
                        webItem.add(suggestionItem);
                    }
                }
            }
            // Only the first web item is checked. For example, web [J (a JsonShortcut), w1] and
            // install [a] give [J, a, w1], while web [w1, J] gives [a, w1, J].
            if (webItem.size() > 0 && (webItem.get(0) instanceof JsonShortcut)) {
                query.add(webItem.get(0));
                webItem.remove(0);
            }
            for (SuggestionItem s : installItem) {
                query.add(s);
            }
            for (SuggestionItem t : webItem) {
                query.add(t);
            }
        }
    }

    private void fillDefault(List<SuggestionItem> query, List<SuggestionItem> historyItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7236, this, query, historyItems) != null) {
            return;
        }
        query.clear();
        if (historyItems != null) {
            // The counter is decremented only when an item is actually added. A count of 0 or less
            // still lets the first unique item in before the loop stops. With count 2 and history
            // [a, A, b, c], where "A" matches "a", the result is [a, b].
            int count = PrivateModeControl.getHistoryCount();
            Iterator<SuggestionItem> it = historyItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SuggestionItem item = it.next();
                // The category must not be null here. Items are changed in place, so the caller's
                // objects are relabelled as "web".
                if (!item.getCategory().equals("web")) {
                    item.setCategory("web");
                    item.setText(item.getText());
                }
                if (!containsSuggestion(query, item)) {
                    query.add(item);
                    count--;
                    if (count <= 0) {
                        break;
                    }
                }
            }
            // The caller's history list is overwritten with the filtered, capped result, so
            // afterwards both lists hold the same items.
            historyItems.clear();
            historyItems.addAll(query);
        }
    }

    private boolean containsSuggestion(List<SuggestionItem> items, SuggestionItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7232, this, items, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String query = item.getText();
        int source = item.getSourceType();
        for (SuggestionItem item2 : items) {
            // A match needs the same source type. For source 2001 it compares getQuery() ignoring
            // case, otherwise getText() ignoring case, so "Foo" and "foo" from the same source are
            // duplicates. Entries with null text never match.
            if (item2.getText() != null && item2.getSourceType() == source && ((source != 2001 && item2.getText().equalsIgnoreCase(query)) || (source == 2001 && item2.getQuery().equalsIgnoreCase(item.getQuery())))) {
                return true;
            }
        }
        return false;
    }

    @Override // com.baidu.searchbox.ui.SearchSuggestionListener
    public void setQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7237, this, query) != null) {
            return;
        }
        // The stored query is read by fillResults on the next showSuggestions call.
        this.mQuery = query;
    }

    @Override // com.baidu.searchbox.ui.SearchSuggestionListener
    public void setVisibleState(boolean isSugVisible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(7234, this, isSugVisible) != null) {
            return;
        }
        this.flag = isSugVisible;
    }
}
