/*
 * Starts a search-box input query on a frame view. The text key it passes depends on whether the
 * frame view's current URL is a search results page.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.ui.SimpleFloatSearchBoxLayout;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxInputClickListener implements SimpleFloatSearchBoxLayout.StartSearchListener {
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public SearchBoxInputClickListener(BdFrameView bdFrameView) {
        this.frameView = bdFrameView;
    }

    @Override
    public void onStartSearch() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8796, this) == null) {
            // Results pages use "bdbox_tserch_txt" and any other page uses "bdbox_tserchland_txt";
            // both calls pass "t" as the second argument.
            if (SearchManager.isSearchResultUrl(AppContextHolder.getAppContext(), this.frameView.getCurrentUrl())) {
                this.frameView.startInputQuery("bdbox_tserch_txt", "t");
            } else {
                this.frameView.startInputQuery("bdbox_tserchland_txt", "t");
            }
        }
    }
}
