/*
 * Handles commands from the floating search box for a NovelSearchFrame: cancel hides the keyboard
 * and finishes the host activity, go submits the typed query to the result page and then closes
 * the frame, and any other mode is ignored. It reaches the frame's private methods through
 * NovelSearchFrame's static accessors.
 */
package com.baidu.searchbox.discovery.novel.frame;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxCommandListener implements FloatSearchBoxLayout.CommandListener {

    public static Interceptable $ic;
    public final NovelSearchFrame frame;

    public SearchBoxCommandListener(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onCommand(FloatSearchBoxLayout.SearchState searchState) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result means the command is already handled and the switch is
        // skipped.
        if (interceptable != null && interceptable.invokeL(48621, this, searchState) != null) {
            return;
        }
        FloatSearchBoxLayout.FloatSearchboxMode searchboxMode = searchState.searchboxMode;
        switch (searchboxMode) {
            case SEARCH_CANCEL:
                Utility.hideInputMethod(this.frame.getContext(), this.frame.searchInput);
                NovelSearchFrame.closeFrameOf(this.frame);
                return;
            case SEARCH_GO:
                NovelSearchFrame.submitSearchOf(this.frame, searchState);
                NovelSearchFrame.closeFrameOf(this.frame);
                return;
            default:
                return;
        }
    }
}
