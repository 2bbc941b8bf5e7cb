/*
 * Runs when the clear-history dialog's positive button is pressed and wipes each history store the
 * search frame uses, reaching the frame through the owning ClearHistoryClickListener. The stores
 * are cleared in sequence: the history database, the history-recommend cache, the adapter's
 * in-memory suggestions, search manager state and the suggestion popup's history.
 */
package com.baidu.searchbox.frame;

import android.content.DialogInterface;

import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.frame.data.HistoryRecommendManager;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.sug.SugPopupHelper;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.titan.runtime.Interceptable;

public class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final ClearHistoryClickListener owner;

    public ClearHistoryConfirmListener(ClearHistoryClickListener clearHistoryClickListener) {
        this.owner = clearHistoryClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(18042, this, dialogInterface, i) == null) {
            HistoryControl.getInstance(this.owner.searchFrame.mActivity).clearHistory();
            HistoryRecommendManager.getInstance(this.owner.searchFrame.getContext()).clearCache();
            // The adapter's list is emptied before the frame switches to the HISTORY type, so that
            // view is shown with no leftover entries.
            SuggestionsAdapter.getSuggestions(this.owner.searchFrame.suggestionsAdapter).clear();
            this.owner.searchFrame.showSuggestionsOfType(SuggestionsAdapter.SuggestionType.HISTORY);
            SearchManager.clearAll();
            SugPopupHelper.clearSearchHistory(this.owner.searchFrame.getContext());
        }
    }
}
