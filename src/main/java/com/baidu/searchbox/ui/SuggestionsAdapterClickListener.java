/*
 * Handles a click on a suggestion row whose view tag holds its SuggestionItem. An item whose URL
 * passes Utility.isUrl notifies the adapter's action listener and then loads that URL in the app.
 * Other items go to the listener as plain item clicks. Every click that the hook does not
 * intercept is counted for statistics.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SuggestionsAdapterClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SuggestionsAdapter adapter;
    public SuggestionsAdapterClickListener(SuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7477, this, view) != null) {
            return;
        }
        SuggestionItem item = (SuggestionItem) view.getTag();
        if(item != null && item.getUrl() != null && Utility.isUrl(item.getUrl())) {
            if(SuggestionsAdapter.getActionListener(adapter) != null) {
                SuggestionsAdapter.getActionListener(adapter).onUrlClicked(item);
            }
            // The URL still loads when no action listener is set.
            Utility.loadUrl(AppContextHolder.getAppContext(), item.getUrl(), true, false);
        } else if (item != null && SuggestionsAdapter.getActionListener(adapter) != null) {
            // A null tag or a missing listener reaches neither branch, yet the statistics event
            // below still fires.
            SuggestionsAdapter.getActionListener(adapter).onItemClicked(item);
        }
        // Statistics
        StatisticsHelper.onEvent(SuggestionsAdapter.getHostContext(adapter), "017401");
    }
}
