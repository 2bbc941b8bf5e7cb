/*
 * Rx action that shows a list of suggestion items as NORMAL suggestions, but only when the frame
 * is not in history mode, so results arriving in history mode are dropped. call casts the emitted
 * value and forwards it to showSuggestions.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.functions.Action1;

public class SuggestionsCallback implements Action1 {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SuggestionsCallback(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void call(Object obj) {
        showSuggestions((List<SuggestionItem>) (List) obj);
    }

    public void showSuggestions(List<SuggestionItem> list) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(18013, this, list) == null) && !SearchFrameBase.isHistoryMode(this.searchFrame)) {
            this.searchFrame.applySugData(list, SuggestionsAdapter.SuggestionType.NORMAL);
        }
    }
}
