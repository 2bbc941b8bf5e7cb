/*
 * When the swipe list is shown and the frame's has-suggestions flag is set, records a sugShow
 * event for the preset query. It then clears the flag, so each setting of the flag yields one
 * event at most.
 */
package com.baidu.searchbox.frame;

import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.searchbox.search.BootTimeTracker;
import com.baidu.titan.runtime.Interceptable;

public class SwipeHideListener implements SwipeListView.OnShowListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SwipeHideListener(SearchFrameBase searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override // com.baidu.android.ext.widget.SwipeListView.OnShowListener
    public void onShow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17769, this) == null) {
            if (SearchFrameBase.hasSuggestionsFlag(this.searchFrame)) {
                BootTimeTracker.getInstance().recordEvent(this.searchFrame.getPresetQuery(), "sugShow");
                SearchFrameBase.setHasSuggestions(this.searchFrame, false);
            }
        }
    }
}
