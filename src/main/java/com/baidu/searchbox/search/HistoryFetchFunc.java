/*
 * Fetch step of the chain built in HistorySuggestionLoader.buildSuggestions. For each query it
 * runs the loader's prepared request, applies the switch info from the reply, and emits two lists
 * parsed from that same reply.
 */
package com.baidu.searchbox.search;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HistoryFetchFunc implements Func1<SearchQuery, Observable<List<SuggestionItem>>> {
    public static Interceptable $ic = null;
    public final HistorySuggestionLoader loader;

    public HistoryFetchFunc(HistorySuggestionLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<List<SuggestionItem>> call(SearchQuery query) {
        return loadSuggestions(query);
    }

    public Observable<List<SuggestionItem>> loadSuggestions(SearchQuery query) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(43210, this, query)) != null) {
            return (Observable) invokeL.objValue;
        }
        // The query argument is not used: every call sends the loader's one prepared request.
        // executeRequest returns the reply string directly, so the request has finished by the
        // time parsing starts.
        String result = this.loader.executeRequest(HistorySuggestionLoader.requestOf(this.loader));
        // Switch info is applied before parsing, so the private-mode setting is updated before
        // either list reaches subscribers.
        HistorySuggestionLoader.applySwitchInfo(this.loader, result);
        // Emits twice, in order: history items first, then frequent items. Parsing the frequent
        // list also refreshes the loader's frequentName.
        return Observable.just(this.loader.parseHistoryData(result), this.loader.parseFreqSuggestions(result));
    }
}
