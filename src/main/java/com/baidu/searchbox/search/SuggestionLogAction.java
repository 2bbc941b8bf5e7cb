/*
 * Side-effect step placed in HistorySuggestionLoader.buildSuggestions through doOnNext. It sees
 * each emitted list, history and frequent alike, and logs its size and contents in debug builds.
 * It does not change the list, so the chain passes each list on as received.
 */
package com.baidu.searchbox.search;

import android.util.Log;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class SuggestionLogAction implements Action1<List<SuggestionItem>> {
    public static Interceptable $ic = null;
    public final HistorySuggestionLoader loader;

    public SuggestionLogAction(HistorySuggestionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(List<SuggestionItem> suggestions) {
        onSuggestionsLoaded(suggestions);
    }

    public void onSuggestionsLoaded(List<SuggestionItem> suggestions) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(43207, this, suggestions);
            if (invokeL != null) {
                return;
            }
        }
        // Outside debug builds the method does nothing, unless $ic handles the call.
        if (HistorySuggestionLoader.DEBUG) {
            Log.d(HistorySuggestionLoader.TAG, "got suggestions size :" + suggestions.size() + ", " + suggestions);
        }
    }
}
