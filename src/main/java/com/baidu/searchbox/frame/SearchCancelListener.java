/*
 * Turns a back press in the float search box into a SEARCH_CANCEL command by building a fresh
 * SearchState with that mode and handing it to the frame's search box command listener. When the
 * static $ic interceptor returns a result, its boolean is returned instead and no command is sent.
 * Otherwise the method returns true.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchCancelListener implements FloatSearchBoxLayout.BackListener {
    public static Interceptable $ic;
    public final SearchFrameBase searchFrame;

    public SearchCancelListener(SearchFrameBase searchFrameBase) {
        this.searchFrame = searchFrameBase;
    }

    @Override
    public boolean onBackPressed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult intercept = interceptable.invokeV(18046, this);
            if (intercept != null) {
                return intercept.booleanValue;
            }
        }
        FloatSearchBoxLayout.SearchState searchState = new FloatSearchBoxLayout.SearchState();
        searchState.searchboxMode = FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_CANCEL;
        SearchFrameBase.getSearchBoxCommandListener(this.searchFrame).onCommand(searchState);
        return true;
    }
}
