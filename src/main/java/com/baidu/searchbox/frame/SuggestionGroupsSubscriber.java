/*
 * Rx subscriber that receives a pair of suggestion lists and applies them to the frame only while
 * it is in history mode. Completion and error events do nothing beyond the interceptor check. It
 * mirrors SuggestionsCallback, which applies plain suggestions only outside history mode.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import rx.Subscriber;

public class SuggestionGroupsSubscriber extends Subscriber {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SuggestionGroupsSubscriber(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void onNext(Object obj) {
        handleSuggestionGroups((List<List<SuggestionItem>>) (List) obj);
    }

    @Override
    public void onCompleted() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(18020, this) == null) {
            return;
        }
    }

    @Override
    public void onError(Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18021, this, th) == null) {
            return;
        }
    }

    public void handleSuggestionGroups(List<List<SuggestionItem>> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18019, this, list) == null) {
            // The emitted list must hold at least two inner lists, passed in index order 0 then 1
            // to applyHistoryAndSug; a shorter list throws IndexOutOfBoundsException.
            if (SearchFrameBase.isHistoryMode(this.searchFrame)) {
                SearchFrameBase.applyHistoryAndSug(this.searchFrame, list.get(0), list.get(1));
            }
        }
    }
}
