/*
 * Handler that runs posted work for the search frame, dispatching on message.what. Code 1001
 * switches the frame's session to suggestion mode and loads suggestions for the current query.
 * Code 1002 may trigger the input-method banner check, and any other code is ignored. The
 * no-argument Handler constructor binds it to the looper of the thread that creates it.
 */
package com.baidu.searchbox.frame;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.titan.runtime.Interceptable;

public class SearchFrameHandler extends Handler {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SearchFrameHandler(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17969, this, message) == null) {
            switch (message.what) {
                case 1001:
                    // Suggestions are enabled and history is disabled before the suggestion
                    // list for the current query is loaded.
                    AppSearchManager.setMode(1);
                    SearchFrameBase.getSearchSession(this.searchFrame).setSuggestEnabled(true);
                    SearchFrameBase.getSearchSession(this.searchFrame).setHistoryEnabled(false);
                    this.searchFrame.loadSugList(this.searchFrame.getQuery(), false);
                    return;
                case 1002:
                    int i = message.arg1;
                    // The banner check runs only when arg1 is 0 or 2 and the query is not empty;
                    // other arg1 values or an empty query do nothing.
                    if ((i == 0 || i == 2) && !this.searchFrame.isQueryEmpty()) {
                        SearchFrameBase.checkImeBanner(this.searchFrame, this.searchFrame.getContext());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
