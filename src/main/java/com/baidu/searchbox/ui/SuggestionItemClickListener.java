/*
 * Starts a search for a tapped voice suggestion. The popup is dismissed and the layout's state
 * takes the suggestion as its typed query. The suggestion list and stored queries are then
 * cleared, and SearchManager.startSearch runs with source app_mainbox_txt. When the state held a
 * non-empty query at click time, a statistics event then records that query, the row position and
 * the chosen suggestion.
 */
package com.baidu.searchbox.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class SuggestionItemClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final SuggestionAdapter adapter;
    public final int position;
    public final String query;

    public SuggestionItemClickListener(SuggestionAdapter adapter, int position, String query) {
        this.adapter = adapter;
        this.position = position;
        this.query = query;
    }

    //点击后把该建议设为查询词并发起搜索
    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7205, this, view) != null) {
            return;
        }
        FloatSearchBoxLayout.peekVoicePopup(adapter.owner.layout).dismiss();
        // The statistics values are collected before setTypedQuery and setQueries run, so they
        // reflect the state as it was when the row was tapped. If that query is null or empty,
        // they stay null and no event is sent.
        List<String> ubcValues = null;
        if (!TextUtils.isEmpty(FloatSearchBoxLayout.peekStateInfo(adapter.owner.layout).getQuery())) {
            ubcValues = new ArrayList<>();
            ubcValues.add(FloatSearchBoxLayout.peekStateInfo(adapter.owner.layout).getQuery());
            ubcValues.add(Integer.toString(position));
            ubcValues.add(query);
        }
        FloatSearchBoxLayout.peekStateInfo(adapter.owner.layout).setTypedQuery(query);
        adapter.owner.layout.updateVoiceSuggestions((String[]) null);
        FloatSearchBoxLayout.peekStateInfo(adapter.owner.layout).setQueries(null, null);
        SearchManager.startSearch(
                FloatSearchBoxLayout.peekContext(adapter.owner.layout),
                query,
                "app_mainbox_txt",
                false, null, null);
        if (ubcValues != null) {
            // The event is sent after the search starts. Its values, in order, are the earlier
            // query, the position as a decimal string, and the chosen suggestion.
            StatisticsHelper.onEvent(adapter.owner.layout.getContext(), "010336", ubcValues);
        }
    }

}
